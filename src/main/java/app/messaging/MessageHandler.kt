/*
 * Takes one incoming message and answers it through the supplied ReplyCallback.
 */
package app.messaging

import app.replies.ReplyCallback

fun interface MessageHandler {
    fun handleMessage(value: Any?, reply: ReplyCallback)
}
