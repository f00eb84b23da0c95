/*
 * Tests ChannelCallbackAdapter, whose mode or constructor arguments pick its role. Its roles are
 * creating Dart instances through the registrar, checking SSL error types, logging failed Dart
 * answers, forwarding key event results, and sending SEI data and cues to outputs. It also scores
 * text track languages and passes player events to listeners or state. All created instances share
 * one InstanceManager through the registrar, so each call uses its own identifier.
 */
package app.webview.callbacks

import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.WebStorage
import app.webview.InstanceManager
import app.webview.WebViewClientBridge
import app.webview.subtitles.ConfigurableParserFactory
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ChannelCallbackAdapterTest {
    private val manager = InstanceManager()
    private val registrar = Y1.h_2(Y1.h_2.Registrar(manager))

    /**
     * Builds a new adapter on the shared registrar for each call and returns the reply it sent, or
     * null if there was none.
     */
    private fun send(mode: Int, message: List<Any?>): Any? {
        var reply: Any? = null
        ChannelCallbackAdapter(registrar, mode).handleMessage(message) { reply = it }
        return reply
    }

    @Test
    fun createsInstancesForDart() {
        // Modes 22, 23, 25 and 0 each store a new instance under the given identifier and reply
        // [null].
        assertEquals(listOf(null), send(22, listOf(1L)))
        assertEquals(listOf(null), send(23, listOf(2L, "channel")))
        assertEquals(listOf(null), send(25, listOf(3L)))
        assertEquals(listOf(null), send(0, listOf(4L)))
        assertTrue(manager.getInstance(1L) is Y1.n_2)
        assertEquals("channel", (manager.getInstance(2L) as Y1.q_2).channelName)
        assertTrue(manager.getInstance(3L) is WebStorage)
        assertTrue(manager.getInstance(4L) is WebViewClientBridge)
    }

    @Test
    fun creatingWithoutInstanceManagerRepliesWithError() {
        var reply: Any? = null
        // A registrar without an InstanceManager makes creation fail with a NullPointerException
        // reply.
        ChannelCallbackAdapter(Y1.h_2(Y1.h_2.Registrar(null)), 22).handleMessage(listOf(1L)) { reply = it }
        assertEquals("NullPointerException", (reply as List<*>)[0])
    }

    @Test
    fun sslErrorTypesMapToTheirConstants() {
        val constants = listOf(
            SslError.SSL_DATE_INVALID, SslError.SSL_EXPIRED, SslError.SSL_IDMISMATCH,
            SslError.SSL_INVALID, SslError.SSL_NOTYETVALID, SslError.SSL_UNTRUSTED
        )
        // Pairs each constant with the Y1.J_2 value at the same index, which mode 24 accepts,
        // answering [true].
        constants.forEachIndexed { ordinal, constant ->
            val error = SslError(constant, null as SslCertificate?, "https://example.test")
            assertEquals(listOf(true), send(24, listOf(error, Y1.J_2.values()[ordinal])))
        }
        val error = SslError(SslError.SSL_EXPIRED, null as SslCertificate?, "https://example.test")
        // Pairing SSL_EXPIRED with UNKNOWN is refused with an IllegalArgumentException reply.
        assertEquals("IllegalArgumentException", (send(24, listOf(error, Y1.J_2.UNKNOWN)) as List<*>)[0])
    }

    @Test
    fun failedRemoveStrongReferenceAnswersAreLogged() {
        // Exactly two of the three answers must log the failure line that names identifier 7.
        val adapter = ChannelCallbackAdapter(Y1.g_2(7L), 0)
        adapter.onResponse(listOf<Any?>())
        adapter.onResponse(listOf("code", "message", null))
        adapter.onResponse("no list")
        val logged = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").map { it.msg }
        assertEquals(List(2) { "Failed to remove Dart strong reference with identifier: 7" }, logged)
    }

    @Test
    fun keyEventAnswerTellsTheResponder() {
        val answers = ArrayList<Boolean>()
        // The inner adapter wraps the responder, and mode 3 reads the answer's handled flag,
        // treating null or a missing flag as false.
        val adapter = ChannelCallbackAdapter(ChannelCallbackAdapter(E1.B_2 { answers.add(it) }, 0), 3)
        adapter.onResponse(JSONObject("{\"handled\":true}"))
        adapter.onResponse(null)
        adapter.onResponse(JSONObject("{}"))
        assertEquals(listOf(true, false, false), answers)
    }

    @Test
    fun seiMessageReachesEveryOutput() {
        val data = byteArrayOf(1, 2)
        val times = ArrayList<Long>()
        val output = q0.H { timeUs, bytes -> times.add(timeUs); assertSame(data, bytes) }
        // The field o holds the same output twice, so it is called twice.
        val channel = D1.b_2(null, "", O1.p_2.b, 0)
        channel.o = arrayOf(output, output)
        // Time 5 and the very same data array reach every output.
        ChannelCallbackAdapter(channel, 0).a(5L, O.t(data))
        assertEquals(listOf(5L, 5L), times)
    }

    @Test
    fun cuesAreKeptAndHandedOnFromTheStartTime() {
        val handed = ArrayList<Long>()
        val samples = N0.h_2(q0.H { timeUs, _ -> handed.add(timeUs) }, 100L)
        // Mode 1 keeps every cue as a sample in c, but hands on only the cues at or after the
        // start time j: the cue at 50 is kept, and the cue at 100 is handed on.
        val adapter = ChannelCallbackAdapter(samples, 1)
        val cues = w1.I_2(listOf("text"))
        adapter.accept(N0.a_2(cues, 50L, 10L))
        adapter.accept(N0.a_2(cues, 100L, 10L))
        // With j set to this value, a cue at time 0 is handed on as well.
        samples.j = -9223372036854775807L
        adapter.accept(N0.a_2(cues, 0L, 10L))
        assertEquals(listOf(100L, 0L), handed)
        assertEquals(listOf(50L, 100L, 0L), samples.c.map { it.timeUs })
        // The stored bytes equal encodeCues applied to the cue list and the duration 10.
        assertArrayEquals(ConfigurableParserFactory.encodeCues(cues, 10L), samples.c[0].bytes)

        val builder = w1.F_2()
        val cue = N0.a_2(cues, 0L, 10L)
        // Mode 0 appends the very same cue object to the builder's items.
        ChannelCallbackAdapter(builder, 0).accept(cue)
        assertEquals(listOf(cue), builder.items)
    }

    @Test
    fun textTrackLanguageMatches() {
        // Matching ignores case and region, so en matches EN-us, while und scores 0 even against
        // und.
        fun score(asked: String, language: String?) = ChannelCallbackAdapter(L.q_2(language), 0).b(b0.o_2(asked))
        assertEquals(1, score("en", "en"))
        assertEquals(1, score("en", "EN-us"))
        assertEquals(0, score("fr", "en"))
        assertEquals(0, score("und", "und"))
    }

    @Test
    fun playerEventsReachTheListener() {
        val calls = ArrayList<Any?>()
        val listener = object : L.N_2 {
            override fun u(event: L.E_2) { calls.add(event) }
            override fun i(event: L.d_2) { calls.add(event) }
            override fun q(event: N.c_2) { calls.add(event) }
            override fun f(event: L.H) { calls.add(event) }
            override fun x(events: List<*>) { calls.add(events) }
        }
        val events = listOf(L.E_2(), L.d_2(), N.c_2(), L.E_2(), L.H(), listOf("cue"))
        val targets = listOf(events[0], events[1], events[2], S.C_2(S.C_2.Entry(events[3] as L.E_2)), events[4], events[5])
        // Modes 6 to 11 each pass their target's event to the matching listener method, and mode 9
        // first unwraps the S.C_2 entry.
        targets.forEachIndexed { index, target -> ChannelCallbackAdapter(target, 6 + index).c(listener) }
        assertEquals(events, calls)
    }

    @Test
    fun playerEventsUpdateTheState() {
        val state = T.i_2()
        val format = L.K_2()
        // Mode 13 stores the format in state.n, and mode 14 adds its two counts to x and y on each
        // call: 2+2=4 and 3+3=6.
        ChannelCallbackAdapter(format, 13).c(state)
        assertSame(format, state.n)
        val counts = ChannelCallbackAdapter(S.h_2(2, 3), 14)
        counts.c(state)
        counts.c(state)
        assertEquals(4, state.x)
        assertEquals(6, state.y)
        // The five-argument form leaves state.v at 9, the value given to f0.g_2.
        ChannelCallbackAdapter(T.a_2(), i0.t(), f0.g_2(9), IOException(), false).c(state)
        assertEquals(9, state.v)
        // Mode 12 casts its listener, so a plain object throws ClassCastException.
        assertThrows(ClassCastException::class.java) { ChannelCallbackAdapter(null, 12).c(Any()) }
    }
}
