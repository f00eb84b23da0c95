/*
 * Different modes make one class serve as unrelated strategies. In mode 10 it maps subtitle MIME
 * types to parsers and to a replacement behaviour, with c accepting exactly the types that b and g
 * handle. decodeList and encodeList convert lists to and from Base64 text of Java object
 * serialization, differing only in how mode 17 handles errors. encodeCues turns cues and a
 * duration into marshalled Parcel bytes, which ChannelCallbackAdapter.accept stores. The remaining
 * interface methods return fixed values.
 */
package app.webview.subtitles

import G.n_2
import O.B_2
import O1.p_2
import T1.N_2
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.ObjectOutputStream
import java.util.ArrayList
import java.util.HashMap
import m0.q_2
import q0.t
import w1.I_2
import w1.b0_2

class ConfigurableParserFactory : L0.g_2, N0.j_2, O1.l_2, q_2 {

    /**
     * Read by D, b, c, g, decodeList and encodeList; each constructor fixes it.
     */
    @JvmField
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * Mode 16; the application context is read but not kept.
     */
    constructor(context: Context) {
        mode = 16
        context.applicationContext
    }

    /**
     * Mode 13; passes a C1.b_2 built from this instance and 20 to e0 of a D1.b_2 made from
     * messenger and the "flutter/deferredcomponent" name.
     */
    constructor(messenger: G1.b_2) {
        mode = 13
        val handler = C1.b_2(this, 20)
        D1.b_2(messenger, "flutter/deferredcomponent", p_2.b, 7).e0(handler)
        D1.b_2.T()
        HashMap<Any?, Any?>()
    }

    /**
     * Mode 5; reads I_2.n and b0_2.q without keeping either.
     */
    constructor() {
        mode = 5
        I_2.n
        b0_2.q
    }

    /**
     * Replies c(null) whatever the mode or call.
     */
    override fun D(call: B0.b_2, result: N1.k_2) {
        when (mode) {
            12 -> result.c(null)
            else -> result.c(null)
        }
    }

    @Throws(IOException::class)
    override fun a(uri: Uri, input: Q.j_2): Any? {
        return B_2.O(BufferedReader(InputStreamReader(input)).readLine())
    }

    override fun b(format: L.q_2): Int {
        when (mode) {
            // Cue replacement behaviour: bitmap formats, tx3g and TTML return 2, other text formats
            // return 1. Unknown or null MIME types throw, so callers should check c() first.
            10 -> {
                val mimeType = format.n
                if (mimeType != null) {
                    when (mimeType) {
                        "application/dvbsubs",
                        "application/pgs",
                        "application/ttml+xml",
                        "application/x-quicktime-tx3g" -> return 2
                        "text/vtt",
                        "text/x-ssa",
                        "application/x-subrip",
                        "application/x-mp4-vtt" -> return 1
                    }
                }
                // Both a null MIME type and an unlisted one reach this throw.
                throw IllegalArgumentException(E1.j_2.i("Unsupported MIME type: ", mimeType))
            }
            else -> return 1
        }
    }

    /**
     * In mode 10, true for exactly the eight MIME types b and g handle, so a true result means
     * neither will throw for that format; other modes always return false.
     */
    override fun c(format: L.q_2): Boolean {
        when (mode) {
            10 -> {
                val mimeType = format.n
                return mimeType == "text/x-ssa" ||
                       mimeType == "text/vtt" ||
                       mimeType == "application/x-mp4-vtt" ||
                       mimeType == "application/x-subrip" ||
                       mimeType == "application/x-quicktime-tx3g" ||
                       mimeType == "application/pgs" ||
                       mimeType == "application/dvbsubs" ||
                       mimeType == "application/ttml+xml"
            }
            else -> return false
        }
    }

    /**
     * d returns t built with -9223372036854775807L, e always reports -1 and f does nothing.
     */
    override fun d(): q0.B_2 {
        return t(-9223372036854775807L)
    }

    override fun e(input: q0.l_2): Long {
        return -1L
    }

    override fun f(position: Long) {}

    override fun g(format: L.q_2): N0.l_2 {
        when (mode) {
            10 -> {
                val mimeType = format.n
                if (mimeType != null) {
                    // Only the dvbsubs, tx3g and ssa parsers receive the format's q field.
                    val initializationData = format.q
                    when (mimeType) {
                        "application/dvbsubs" -> return P0.h_2(initializationData)
                        "application/pgs" -> return n_2(5)
                        "application/x-mp4-vtt" -> return V0.a_2(0)
                        "text/vtt" -> return B0.b_2(22, 0.toByte())
                        "application/x-quicktime-tx3g" -> return U0.a_2(initializationData)
                        "text/x-ssa" -> return R0.a_2(initializationData)
                        "application/x-subrip" -> return S0.a_2()
                        "application/ttml+xml" -> return T0.e_2()
                    }
                }
                throw IllegalArgumentException(E1.j_2.i("Unsupported MIME type: ", mimeType))
            }
            else -> throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
        }
    }

    /**
     * Mode 17 returns the deserialized list as is, wrapping IOException and ClassNotFoundException
     * in RuntimeException. Other modes let those exceptions escape, fail the cast when the decoded
     * object is null, and keep only String elements, so ["a", 1, "b"] becomes ["a", "b"].
     */
    fun decodeList(listString: String): List<*>? {
        when (mode) {
            17 -> {
                try {
                    return N_2(ByteArrayInputStream(Base64.decode(listString, Base64.DEFAULT))).readObject() as List<*>?
                } catch (e: IOException) {
                    throw RuntimeException(e)
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(e)
                }
            }
            else -> {
                val bytes = Base64.decode(listString, Base64.DEFAULT)
                val decoded = N_2(ByteArrayInputStream(bytes)).readObject() as List<*>
                val strings = ArrayList<Any?>()
                for (item in decoded) {
                    if (item is String) {
                        strings.add(item)
                    }
                }
                return strings
            }
        }
    }

    @Throws(IOException::class)
    fun encodeList(list: List<*>?): String {
        when (mode) {
            17 -> {
                try {
                    val stream = ByteArrayOutputStream()
                    val objectStream = ObjectOutputStream(stream)
                    objectStream.writeObject(list)
                    objectStream.flush()
                    // Base64.DEFAULT adds line breaks; decode with the same flag.
                    return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
            else -> {
                val stream = ByteArrayOutputStream()
                val objectStream = ObjectOutputStream(stream)
                objectStream.writeObject(list)
                objectStream.flush()
                return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
            }
        }
    }

    companion object {
        /** Marshals the cues (as bundles) and the duration into a parcel byte array. */
        @JvmStatic
        fun encodeCues(cues: I_2, durationUs: Long): ByteArray {
            // Used as a function that turns each cue into a Bundle.
            val toBundle = E0.g_2(8)
            val bundles = ArrayList<Bundle>(cues.size)
            val iterator = cues.iterator()
            while (iterator.hasNext()) {
                bundles.add(toBundle.apply(iterator.next()) as Bundle)
            }
            val bundle = Bundle()
            // Readers must use the keys "c" for the cue bundles and "d" for the duration.
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", durationUs)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            // marshall runs before recycle, so the returned bytes are taken before the parcel is
            // released.
            parcel.recycle()
            return bytes
        }
    }
}
