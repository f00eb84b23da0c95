// Stand-in for outside code (media library's FLAC extension): the native library check and the extractor.
package androidx.media3.decoder.flac

import app.extractor.MediaExtractor

object FlacLibrary {
    /** Whether the native FLAC library loads. */
    @JvmStatic
    fun isAvailable(): Boolean = try {
        System.loadLibrary("flacJNI")
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }
}

class FlacExtractor(@JvmField val flags: Int) : MediaExtractor
