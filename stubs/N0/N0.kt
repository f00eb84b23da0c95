// Stand-in for outside code (media library): cues with timing, samples, and the subtitle parser types.
package N0

class a_2(@JvmField val a: w1.I_2, @JvmField val b: Long, @JvmField val c: Long)

class g_2(@JvmField val timeUs: Long, @JvmField val bytes: ByteArray)

/** Collects samples in c; a() writes one to the output. */
class h_2(private val output: q0.H, @JvmField var j: Long) {
    @JvmField
    val c = ArrayList<g_2>()

    fun a(sample: g_2) = output.receive(sample.timeUs, sample.bytes)
}

interface j_2 {
    fun b(format: L.q_2): Int
    fun c(format: L.q_2): Boolean
    fun g(format: L.q_2): l_2
}

interface l_2
