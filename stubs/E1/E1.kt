// Stand-in for outside code (Flutter embedding, Kotlin runtime): the key event responder, and string joining.
package E1

fun interface B_2 {
    fun c(handled: Boolean)
}

object j_2 {
    @JvmStatic
    fun i(text: String, value: Any?): String = text + value
}
