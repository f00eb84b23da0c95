/*
 * Tests ConfigurableParserFactory, whose constructor argument picks its role. It registers a
 * deferred component channel on a messenger, parses a date-time value, chooses subtitle parsers by
 * MIME type, and answers unseekable Ogg seeking. It also encodes string lists and packs cues into
 * Parcel bytes.
 */
package app.webview.subtitles

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurableParserFactoryTest {
    @Test
    fun deferredComponentCallsAreAnswered() {
        val messenger = G1.b_2()
        ConfigurableParserFactory(messenger)
        var answer: Any? = "none"
        // A handled call comes back as [null], while an unregistered channel would answer plain
        // null.
        messenger.send("flutter/deferredcomponent", listOf("installDeferredComponent", null)) { answer = it }
        assertEquals(listOf(null), answer)
    }

    @Test
    fun dateTimeValueIsReadFromTheFirstLine() {
        // Only the first line is read, and a time without a zone counts as UTC.
        fun read(text: String) = ConfigurableParserFactory(0).a(Uri.EMPTY, Q.j_2(text.byteInputStream()))
        assertEquals(1577836800000L, read("2020-01-01T00:00:00Z\n1999-01-01T00:00:00Z"))
        assertEquals(1577836800000L, read("2020-01-01T00:00:00"))
        // The +01:00 offset moves the instant an hour back: 1577836800000 - 3600000 + 500 =
        // 1577833200500.
        assertEquals(1577833200500L, read("2020-01-01T00:00:00.5+01:00"))
    }

    @Test
    fun subtitleParsersByMimeType() {
        val initData = listOf(byteArrayOf(1))
        val parsers = ConfigurableParserFactory(10)
        val expected = mapOf(
            "application/dvbsubs" to (2 to P0.h_2::class), "application/pgs" to (2 to G.n_2::class),
            "application/x-mp4-vtt" to (1 to V0.a_2::class), "application/x-quicktime-tx3g" to (2 to U0.a_2::class),
            "text/vtt" to (1 to B0.b_2::class), "text/x-ssa" to (1 to R0.a_2::class),
            "application/x-subrip" to (1 to S0.a_2::class), "application/ttml+xml" to (2 to T0.e_2::class)
        )
        // Each supported type must give c() true, the expected b() result, and a parser of the
        // listed class.
        for ((mimeType, behaviour) in expected) {
            val format = L.q_2(mimeType, initData)
            assertTrue(parsers.c(format))
            assertEquals(behaviour.first, parsers.b(format))
            assertTrue(behaviour.second.isInstance(parsers.g(format)))
        }
        // The DVB and SSA parsers receive the very same initialization data list.
        assertSame(initData, (parsers.g(L.q_2("application/dvbsubs", initData)) as P0.h_2).initData)
        assertSame(initData, (parsers.g(L.q_2("text/x-ssa", initData)) as R0.a_2).initData)

        val unknown = L.q_2("text/unknown")
        // Unknown types are unsupported, and both g() and b() throw IllegalArgumentException.
        assertFalse(parsers.c(unknown))
        assertEquals("Unsupported MIME type: text/unknown",
            assertThrows(IllegalArgumentException::class.java) { parsers.g(unknown) }.message)
        assertThrows(IllegalArgumentException::class.java) { parsers.b(unknown) }

        // Kind 0 supports no types, so c() is false and g() throws IllegalStateException, yet b()
        // still answers 1.
        val other = ConfigurableParserFactory(0)
        val vtt = L.q_2("text/vtt")
        assertFalse(other.c(vtt))
        assertEquals(1, other.b(vtt))
        assertThrows(IllegalStateException::class.java) { other.g(vtt) }
    }

    @Test
    fun unseekableOggSeeking() {
        val factory = ConfigurableParserFactory(0)
        // d() returns a seek map with the duration shown, e() returns -1, and f() takes a position
        // without throwing.
        assertEquals(-9223372036854775807L, (factory.d() as q0.t).durationUs)
        assertEquals(-1L, factory.e(object : q0.l_2 {}))
        factory.f(5L)
    }

    @Test
    fun stringListsRoundTrip() {
        val raw = ConfigurableParserFactory(17)
        val mixed = listOf("a", 1, null, "b")
        // Kind 17 keeps every element and null, while kind 0 keeps only strings, dropping 1 and
        // null.
        assertEquals(mixed, raw.decodeList(raw.encodeList(mixed)))
        assertNull(raw.decodeList(raw.encodeList(null)))
        val strings = ConfigurableParserFactory(0)
        assertEquals(listOf("a", "b"), strings.decodeList(strings.encodeList(mixed)))
    }

    @Test
    fun cueBytesUnmarshalToBundles() {
        val bytes = ConfigurableParserFactory.encodeCues(w1.I_2(listOf("first", "second")), 42L)
        val parcel = Parcel.obtain()
        // Rewinding is needed because unmarshall leaves the data position at the end.
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        val bundle = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        @Suppress("DEPRECATION")
        val cues = bundle.getParcelableArrayList<Bundle>("c")!!
        // Key c holds one Bundle per cue with its text, and key d holds the duration.
        assertEquals(listOf("first", "second"), cues.map { it.getCharSequence("text") })
        assertEquals(42L, bundle.getLong("d"))
    }
}
