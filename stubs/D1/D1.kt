// Stand-in for outside code (Flutter embedding, media library): kind 7 is a method channel; o holds outputs.
package D1

import app.messaging.MessageHandler

class b_2(private val messenger: G1.b_2?, private val name: String, private val codec: O1.p_2, @JvmField val kind: Int) {
    @JvmField
    var o: Any? = null

    /** Registers on the messenger a handler that decodes each call and replies with the codec's envelope. */
    fun e0(handler: O1.l_2) {
        messenger!!.setMessageHandler(name, MessageHandler { message, reply ->
            handler.D(codec.decodeMethodCall(message), N1.k_2 { reply.reply(codec.encodeSuccessEnvelope(it)) })
        })
    }

    companion object {
        private val shared by lazy { b_2(null, "", O1.p_2.b, 0) }

        @JvmStatic
        fun T(): b_2 = shared
    }
}
