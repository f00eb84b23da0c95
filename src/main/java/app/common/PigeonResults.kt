/*
 * Turns exceptions into error replies, failures into Result values, JSON text into values, and
 * bytes into bitmaps. Bitmap decoding throws instead of returning null.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.media.DecodeException
import app.webview.WebResourceErrorMessage
import org.json.JSONTokener

object PigeonResults {
    /** An error reply: [code, message, details]. */
    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> {
        // An error that Dart reported keeps its own code, message and details, so it goes back
        // unchanged.
        return if (exception is WebResourceErrorMessage) {
            listOf(exception.code, exception.message, exception.details)
        } else {
            // Any other exception gets its simple class name as the code, for example
            // IllegalStateException, and its stack trace as the details.
            listOf(
                exception.javaClass.simpleName,
                exception.toString(),
                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            )
        }
    }

    @JvmStatic
    fun createFailure(exception: Throwable): Result<Any?> = Result.failure(exception)

    /** Reads the text as one JSON value; text that is no JSON value throws JSONException. */
    @JvmStatic
    fun fromString(text: String): Any? = JSONTokener(text).nextValue()

    @JvmStatic
    @Throws(DecodeException::class)
    fun decodeBitmap(bytes: ByteArray, length: Int): Bitmap {
        // decodeByteArray returns null for bytes that hold no decodable image, and the throw turns
        // that null into a DecodeException.
        return BitmapFactory.decodeByteArray(bytes, 0, length) ?: throw DecodeException("BitmapFactory returned null")
    }
}
