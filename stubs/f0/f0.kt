// Stand-in for outside code (media library): media load data.
package f0

class g_2(@JvmField val a: Int)
