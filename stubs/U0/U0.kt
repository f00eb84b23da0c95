// Stand-in for outside code (media library): the Tx3g subtitle parser, built with initialization data.
package U0

class a_2(@JvmField val initData: List<ByteArray>) : N0.l_2
