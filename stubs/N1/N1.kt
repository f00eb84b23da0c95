// Stand-in for outside code (Flutter embedding): a method call's result.
package N1

fun interface k_2 {
    fun c(result: Any?)
}
