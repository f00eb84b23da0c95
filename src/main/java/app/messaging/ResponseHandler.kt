/*
 * A callback that receives the single answer to an outgoing message.
 */
package app.messaging

fun interface ResponseHandler {
    fun onResponse(value: Any?)
}
