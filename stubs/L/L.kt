// Stand-in for outside code (media library): the format and the player's listener and event values.
package L

/** n: the sample MIME type or the language, as the caller reads it; q: initialization data. */
class q_2(@JvmField val n: String?, @JvmField val q: List<ByteArray> = emptyList())

interface N_2 {
    fun u(event: E_2) {}
    fun i(event: d_2) {}
    fun q(event: N.c_2) {}
    fun f(event: H) {}
    fun x(events: List<*>) {}
}

class E_2
class d_2
class H
class K_2
