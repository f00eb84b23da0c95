/*
 * A single-method callback that takes one value and returns nothing.
 */
package app.consumers

fun interface Acceptor {
    fun accept(value: Any?)
}
