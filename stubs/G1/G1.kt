// Stand-in for outside code (Flutter engine): the binary messenger, in memory.
package G1

import app.messaging.MessageHandler
import app.messaging.ResponseHandler

class b_2 {
    private val handlers = HashMap<String, MessageHandler>()

    fun setMessageHandler(channel: String, handler: MessageHandler) {
        handlers[channel] = handler
    }

    /** Hands the message to the channel's handler; with none, the answer is null. */
    fun send(channel: String, message: Any?, callback: ResponseHandler) {
        val handler = handlers[channel] ?: return callback.onResponse(null)
        handler.handleMessage(message) { callback.onResponse(it) }
    }
}
