// Stand-in for outside code (media library): the Ogg seeker.
package m0

interface q_2 {
    fun d(): q0.B_2
    fun e(input: q0.l_2): Long
    fun f(position: Long)
}
