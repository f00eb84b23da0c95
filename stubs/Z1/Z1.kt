// Stand-in for outside code (test support library): a view matcher.
package Z1

fun interface c_2 {
    fun e(view: android.view.View?): Boolean
}
