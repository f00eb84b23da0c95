/*
 * Exercises PigeonChannelHandler, whose integer kind picks its role: message handler, response
 * handler, view check, executor release, value mapper, extractor supplier or bitmap decoder. Each
 * test builds a fresh handler per kind and checks the reply list or the returned value. Error
 * replies take the form [class name, message, details].
 */
package app.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.data.ObjectHolder
import app.decoder.PlatformException
import app.extractor.alternate.AlternateExtractor
import app.extractor.fallback.FallbackExtractor
import app.extractor.primary.PrimaryExtractor
import app.media.ResultHolder
import app.models.ResponseHolder
import app.playback.ClosableHolder
import app.playback.MediaSourceHolder
import app.webview.callbacks.ChannelCallbackAdapter
import androidx.media3.decoder.midi.MidiExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PigeonChannelHandlerTest {
    /**
     * Success replies are one-element lists, and error replies have three elements.
     */
    private fun send(kind: Int, message: List<Any?>): List<*> {
        var reply: Any? = null
        PigeonChannelHandler(kind).handleMessage(message) { reply = it }
        return reply as List<*>
    }

    @Test
    fun setsShouldOverrideUrlLoadingValueOnTheBridgeOnly() {
        val manager = InstanceManager()
        // Registers a WebViewClientBridge as instance 1 so that kind 7 has a target.
        ChannelCallbackAdapter(Y1.h_2(Y1.h_2.Registrar(manager)), 0).handleMessage(listOf(1L)) {}
        val client = manager.getInstance(1L) as WebViewClientBridge
        // Kind 7 sets the bridge's return value, which shouldOverrideUrlLoading then returns, and
        // replies [null] on success.
        assertEquals(listOf(null), send(7, listOf(client, true)))
        assertTrue(client.shouldOverrideUrlLoading(null, null as WebResourceRequest?))

        // A plain WebViewClient has no such setting, so the call is refused with an
        // IllegalStateException reply.
        val refused = send(7, listOf(WebViewClient(), true))
        assertEquals("IllegalStateException", refused[0])
        assertTrue((refused[1] as String).endsWith("doesn't support setting the returnValueForShouldOverrideUrlLoading."))
    }

    @Test
    fun stringCallRepliesWithTheParsedValueOrAnError() {
        // Kind 0 parses the string as one JSON value: "42" becomes the Int 42, and an unfinished
        // object yields a JSONException reply.
        assertEquals(listOf(42), send(0, listOf("42")))
        assertEquals("JSONException", send(0, listOf("{"))[0])
    }

    @Test
    fun dartAnswersToClientCallsAreTaken() {
        // Each listed kind must take an empty list, a one-value success, a three-value error and a
        // non-list answer without throwing.
        for (kind in listOf(0, 1, 2, 3, 4, 5, 6, 9, 10)) {
            val handler = PigeonChannelHandler(kind)
            handler.onResponse(listOf<Any?>())
            handler.onResponse(listOf("value"))
            handler.onResponse(listOf("code", "message", null))
            handler.onResponse("no list")
        }
    }

    @Test
    fun viewChecks() {
        // A fresh view has no focus, so kind 0's check stays false until the view is made
        // focusable and focused.
        val view = View(RuntimeEnvironment.getApplication())
        assertFalse(PigeonChannelHandler(0).matches(view))
        view.isFocusableInTouchMode = true
        view.requestFocus()
        assertTrue(PigeonChannelHandler(0).matches(view))

        // Built with classes, e() is true for [String, View], and false when View is absent or the
        // view is null.
        assertTrue(ChannelCallbackAdapter(arrayOf(String::class.java, View::class.java), 0).e(view))
        assertFalse(ChannelCallbackAdapter(arrayOf(String::class.java), 0).e(view))
        assertFalse(ChannelCallbackAdapter(arrayOf<Class<*>>(View::class.java), 0).e(null))
    }

    @Test
    fun releaseShutsTheExecutorDown() {
        val executor = Executors.newSingleThreadExecutor()
        // Kind 0 shuts down the executor it is given, while kind 17 leaves the executor inside a
        // ClosableHolder running.
        PigeonChannelHandler(0).accept(executor)
        assertTrue(executor.isShutdown)
        val held = Executors.newSingleThreadExecutor()
        PigeonChannelHandler(17).accept(ClosableHolder(held))
        assertFalse(held.isShutdown)
        // Shut down here so the test leaves no thread behind.
        held.shutdown()
    }

    @Test
    fun valuesAreMappedByKind() {
        // Kind 14 wraps an ObjectHolder's value in a list, and kind 15 returns the simple class
        // name.
        assertEquals(listOf("value"), PigeonChannelHandler(14).apply(ObjectHolder("value")))
        assertEquals("FallbackExtractor", PigeonChannelHandler(15).apply(FallbackExtractor()))
        val groups = listOf(
            MediaSourceHolder.Group(listOf(ResultHolder(1))),
            MediaSourceHolder.Group(listOf(ResultHolder(2), ResultHolder(3)))
        )
        val sources = MediaSourceHolder(groups)
        sources.currentIndex = 1
        // Kind 16 reads the group at currentIndex, here 1, and maps each ResultHolder to its
        // value, giving [2, 3].
        assertEquals(listOf(2, 3), PigeonChannelHandler(16).apply(sources))
        assertEquals("result", PigeonChannelHandler(18).apply(ResultHolder("result")))
        assertEquals("first", PigeonChannelHandler(19).apply(ResponseHolder("first", "second")))
        assertEquals("second", PigeonChannelHandler(0).apply(ResponseHolder("first", "second")))
        // Kind 18 casts its input to ResultHolder, so an ObjectHolder throws ClassCastException.
        assertThrows(ClassCastException::class.java) { PigeonChannelHandler(18).apply(ObjectHolder("value")) }
    }

    @Test
    fun extractorSetsAreFreshPerCall() {
        // Kinds 24 and 25 each give one extractor of their own type, and kind 0 gives a
        // FallbackExtractor.
        assertTrue(PigeonChannelHandler(24).createExtractors().single() is PrimaryExtractor)
        assertTrue(PigeonChannelHandler(25).createExtractors().single() is AlternateExtractor)
        val fallback = PigeonChannelHandler(0)
        assertTrue(fallback.createExtractors().single() is FallbackExtractor)
        // Each call builds new instances rather than reusing a cached array.
        assertNotSame(fallback.createExtractors()[0], fallback.createExtractors()[0])
    }

    @Test
    fun extensionLookup() {
        // Kind 22 finds no extension constructor, while kind 0 finds one that builds a
        // MidiExtractor.
        assertNull(PigeonChannelHandler(22).findExtractorConstructor())
        assertTrue(PigeonChannelHandler(0).findExtractorConstructor()!!.newInstance() is MidiExtractor)
    }

    /**
     * Native graphics mode makes the PNG round trip use real encoding and decoding.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun decodesBitmapsAndRefusesOtherBytes() {
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val bytes = png.toByteArray()
        // A 3 by 2 PNG decodes back to a bitmap that is 3 pixels wide.
        assertEquals(3, PigeonChannelHandler.decodeBitmap(bytes, bytes.size)!!.width)

        // Eight bytes read up to length 5 hold no image, and the error message ends with both
        // lengths.
        val error = assertThrows(PlatformException::class.java) { PigeonChannelHandler.decodeBitmap(ByteArray(8), 5) }
        assertTrue(error.message!!.endsWith("(data.length = 8, input length = 5)"))
    }
}
