// Stand-in for outside code (media library): the SubRip subtitle parser.
package S0

class a_2 : N0.l_2
