/*
 * Sends one reply value back to whoever delivered the message.
 */
package app.replies

fun interface ReplyCallback {
    fun reply(value: Any?)
}
