// Stand-in for outside code (media library): the SSA subtitle parser, built with initialization data.
package R0

class a_2(@JvmField val initData: List<ByteArray>) : N0.l_2
