// Stand-in for outside code (media library): track selection by language.
package b0

fun interface w_2 {
    fun b(value: Any?): Int
}

/** b: the language asked for. */
class o_2(@JvmField val b: String?) {
    /** The format's language is set and not "und", or allowUndetermined lets it pass. */
    fun c(format: L.q_2, allowUndetermined: Boolean): Boolean {
        val language = format.n
        return (language != null && language != "und") || allowUndetermined
    }
}

object x_2 {
    /** The format's language in lower case, primary subtag only. */
    @JvmStatic
    fun b(format: L.q_2): String? = format.n?.lowercase()?.substringBefore('-')
}
