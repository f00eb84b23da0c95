// Stand-in for outside code (media library): player event values.
package S

class h_2(@JvmField val g: Int, @JvmField val e: Int)

class C_2(@JvmField val a: Entry) {
    class Entry(@JvmField val K: L.E_2)
}
