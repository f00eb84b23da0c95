/*
 * Runs each entry point once under Robolectric and prints the replies. It creates a client bridge
 * for Dart, sets its return value, removes it, answers a deferred component call, and picks
 * subtitle parsers by MIME type. The create, lookup and remove steps share one InstanceManager, so
 * they must run in that order.
 */
package app

import app.replies.ReplyCallback
import app.webview.ChannelCleanupHandler
import app.webview.InstanceManager
import app.webview.PigeonChannelHandler
import app.webview.callbacks.ChannelCallbackAdapter
import app.webview.subtitles.ConfigurableParserFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The example: plays the host, calls the entry points and prints each reply. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val manager = InstanceManager()
        val registrar = Y1.h_2(Y1.h_2.Registrar(manager))
        val print = ReplyCallback { println("reply: $it") }

        // Mode 0 stores a WebViewClientBridge under identifier 1 in the manager.
        ChannelCallbackAdapter(registrar, 0).handleMessage(listOf(1L), print)
        val client = manager.getInstance(1L)
        println("instance 1: ${client?.javaClass?.simpleName}")
        PigeonChannelHandler(7).handleMessage(listOf(client, true), print)
        ChannelCleanupHandler(manager, 0).handleMessage(listOf(1L), print)

        val messenger = G1.b_2()
        // Constructing the factory with the messenger registers the deferred component channel.
        // Without that handler the send would be answered with null.
        ConfigurableParserFactory(messenger)
        messenger.send("flutter/deferredcomponent", listOf("installDeferredComponent", null)) {
            println("deferred component reply: $it")
        }

        val parsers = ConfigurableParserFactory(10)
        for (mimeType in listOf("text/vtt", "application/pgs")) {
            val format = L.q_2(mimeType)
            println("$mimeType: parser ${parsers.g(format).javaClass.name}, replacement behavior ${parsers.b(format)}")
        }
    }
}
