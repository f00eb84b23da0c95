// Stand-in for outside code (media library): the analytics state and an event time.
package T

class i_2 {
    @JvmField
    var n: L.K_2? = null

    @JvmField
    var x = 0

    @JvmField
    var y = 0

    @JvmField
    var v = 0
}

class a_2
