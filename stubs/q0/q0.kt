// Stand-in for outside code (media library): seek maps, extractor input, track outputs.
package q0

interface B_2

interface l_2

fun interface H {
    fun receive(timeUs: Long, data: ByteArray)
}

/** A seek map that cannot seek. */
class t(@JvmField val durationUs: Long) : B_2

object b_2 {
    /** Hands the time and data to each output. */
    @JvmStatic
    fun f(timeUs: Long, message: O.t, outputs: Array<H>) {
        for (output in outputs) {
            output.receive(timeUs, message.bytes)
        }
    }
}
