// Stand-in for outside code (media library): the TTML subtitle parser.
package T0

class e_2 : N0.l_2
