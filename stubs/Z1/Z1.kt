// Stand-in for outside code (test support library): a view matcher.
package Z1

fun interface c_2 {
    fun e(target: android.view.View?): Boolean
}
