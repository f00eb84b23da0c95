// Stand-in for outside code (media library): the MP4 WebVTT subtitle parser.
package V0

class a_2(@JvmField val kind: Int) : N0.l_2
