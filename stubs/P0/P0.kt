// Stand-in for outside code (media library): the DVB subtitle parser, built with initialization data.
package P0

class h_2(@JvmField val initData: List<ByteArray>) : N0.l_2
