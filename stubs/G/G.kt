// Stand-in for outside code (media library): the PGS subtitle parser.
package G

class n_2(@JvmField val kind: Int) : N0.l_2
