package app.base

/**
 * A null value still gives a one-item list, never an empty one.
 */
object PigeonReplies {
    /** A success reply as Pigeon sends it: the value alone in a list. */
    @JvmStatic
    fun wrapResult(value: Any?): List<Any?> = listOf(value)
}
