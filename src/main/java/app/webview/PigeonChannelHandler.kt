/*
 * Bundles many small callbacks into one class, and the integer kind given at construction picks
 * the behaviour of each interface method. Message handlers decode an argument list, run their
 * action inside try and send one wrapped result or error through the reply callback. Response
 * handling turns list replies into failures and reports non-list replies as channel errors.
 * Mapping, accepting, extractor creation and reflective constructor lookup are plain casts and
 * dispatches. No state is shared between them beyond kind.
 */
package app.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebViewClient
import app.base.PigeonReplies
import app.collect.FlowCollectors
import app.collect.PigeonCodecs
import app.common.PigeonResults
import app.consumers.Acceptor
import app.data.ObjectHolder
import app.decoder.PlatformException
import app.extractor.ExtractorsProvider
import app.extractor.MediaExtractor
import app.extractor.alternate.AlternateExtractor
import app.extractor.fallback.FallbackExtractor
import app.extractor.primary.PrimaryExtractor
import app.functions.ValueMapper
import app.media.DecodeException
import app.media.ResultHolder
import app.messaging.MessageHandler
import app.messaging.ResponseHandler
import app.models.ResponseHolder
import app.playback.ClosableHolder
import app.playback.MediaSourceHolder
import app.replies.ReplyCallback
import app.views.ViewCondition
import app.webview.callbacks.ChannelErrorReporter
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService

/**
 * kind never changes after construction, and a value no when-branch lists falls to that method's
 * else branch, so an unexpected kind gets the default behaviour rather than an error.
 */
class PigeonChannelHandler(val kind: Int) : ResponseHandler, MessageHandler, ViewCondition, ValueMapper, Acceptor, ExtractorsProvider {

    // The first argument is not used.
    constructor(source: Any?, kind: Int) : this(kind)

    override fun accept(value: Any?) {
        when (kind) {
            17 -> {
                val holder = value as ClosableHolder
                holder.target.javaClass
            }
            else -> {
                // Any kind other than 17 treats the value as an ExecutorService and shuts it down,
                // so it accepts no new tasks while already submitted ones may still run.
                val executor = value as ExecutorService
                executor.shutdown()
            }
        }
    }

    override fun apply(value: Any?): Any? {
        return when (kind) {
            14 -> {
                val holder = value as ObjectHolder
                PigeonCodecs.of(holder.value)
            }
            15 -> {
                val extractor = value as MediaExtractor
                // Kind 15 yields only the extractor's simple class name, e.g. a PrimaryExtractor
                // instance maps to the string PrimaryExtractor.
                extractor.javaClass.simpleName
            }
            16 -> {
                val holder = value as MediaSourceHolder
                val group = holder.currentGroup()
                // A fresh kind-18 handler serves as the per-item mapper, so each item the
                // transform hands it must be a ResultHolder and maps to its value; e.g. a group of
                // two ResultHolders gives their two values, which are then passed to
                // PigeonCodecs.copyOf.
                val handler = PigeonChannelHandler(18)
                val transformed = FlowCollectors.transform(group.items, handler)
                PigeonCodecs.copyOf(transformed)
            }
            18 -> {
                val holder = value as ResultHolder
                holder.value
            }
            // Kind 19 and the else branch read the two halves of a ResponseHolder: 19 returns
            // first, every other kind here returns second.
            19 -> {
                val holder = value as ResponseHolder
                holder.first
            }
            else -> {
                val holder = value as ResponseHolder
                holder.second
            }
        }
    }

    /**
     * Each call builds a new one-element array holding a new extractor: kind 24 gives
     * PrimaryExtractor, 25 gives AlternateExtractor, and any other kind gives FallbackExtractor.
     */
    override fun createExtractors(): Array<MediaExtractor> {
        return when (kind) {
            24 -> arrayOf<MediaExtractor>(PrimaryExtractor())
            25 -> arrayOf<MediaExtractor>(AlternateExtractor())
            else -> arrayOf<MediaExtractor>(FallbackExtractor())
        }
    }

    override fun handleMessage(value: Any?, reply: ReplyCallback) {
        when (kind) {
            7 -> {
                // setSynchronousReturnValueForShouldOverrideUrlLoading
                val args = value as List<*>
                // These casts run before the try, so a list that is too short or holds the wrong
                // types throws out of handleMessage instead of producing an error reply.
                val client = args[0] as WebViewClient
                val returnValue = args[1] as Boolean
                val wrapped: Any? = try {
                    // Only a WebViewClientBridge carries this flag; any other client gets an
                    // IllegalStateException, which the catch turns into an error reply while the
                    // client stays unchanged.
                    if (client !is WebViewClientBridge) {
                        throw IllegalStateException("This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.")
                    }
                    client.returnValueForShouldOverrideUrlLoading = returnValue

                    PigeonReplies.wrapResult(null)
                } catch (error: Throwable) {
                    PigeonResults.wrapError(error)
                }
                reply.reply(wrapped)
            }
            else -> {
                // Any other kind expects a list whose first element is a string, parses it with
                // PigeonResults.fromString and replies with the parsed value, or with the wrapped
                // error if parsing throws.
                val list = value as List<*>
                val text = list[0] as String
                val wrapped: Any? = try {
                    val result = PigeonResults.fromString(text)
                    PigeonReplies.wrapResult(result)
                } catch (error: Throwable) {
                    PigeonResults.wrapError(error)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * True only while the view holds focus at the moment of the call, so the same view can match
     * once and fail later.
     */
    override fun matches(view: View): Boolean = view.hasFocus()

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 22 returns the FLAC extractor's int-taking constructor only when FlacLibrary reports
     * itself available, and null otherwise. Any other kind returns the MIDI extractor's
     * no-argument constructor. Missing classes or methods surface as the declared reflective
     * exceptions. A class that is not a MediaExtractor makes asSubclass throw ClassCastException.
     */
    fun findExtractorConstructor(): Constructor<*>? {
        return when (kind) {
            22 -> {
                val flacLibraryClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                // isAvailable is static, so it is invoked with a null receiver.
                val isAvailable = flacLibraryClass.getMethod("isAvailable").invoke(null)
                // A null or non-Boolean result counts as not available.
                if (isAvailable == true) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(MediaExtractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else {
                    null
                }
            }
            else -> {
                Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(MediaExtractor::class.java)
                    .getConstructor()
            }
        }
    }

    /**
     * Every kind shares one rule. A List reply with more than one element is read as code, message
     * and optional details and passed to createFailure. A List with zero or one element leads to
     * no action. Anything else, such as null, is reported as a channel-error that names the
     * channel belonging to that kind.
     */
    override fun onResponse(value: Any?) {
        when (kind) {
            0 -> { // Reply from WebViewClient.onReceivedRequestError
                if (value is List<*>) {
                    // For example a reply of code, message and null builds a
                    // WebResourceErrorMessage with null details.
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'.",
                        ""
                    )
                }
            }
            1 -> { // Reply from WebViewClient.onPageFinished
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageFinished'.",
                        ""
                    )
                }
            }
            2 -> { // Reply from WebViewClient.onReceivedHttpAuthRequest
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest'.",
                        ""
                    )
                }
            }
            3 -> { // Reply from WebViewClient.onFormResubmission
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission'.",
                        ""
                    )
                }
            }
            4 -> { // Reply from WebViewClient.onReceivedSslError
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError'.",
                        ""
                    )
                }
            }
            5 -> { // Reply from WebViewClient.onScaleChanged
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onScaleChanged'.",
                        ""
                    )
                }
            }
            6 -> { // Reply from WebViewClient.doUpdateVisitedHistory
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory'.",
                        ""
                    )
                }
            }
            9 -> { // Reply from WebViewPoint.pigeon_newInstance
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            else -> { // Reply from X509Certificate.pigeon_newInstance
                // This branch also receives every kind not matched above, including 7 and 8, so
                // those report against the X509Certificate channel.
                if (value is List<*>) {
                    if (value.size > 1) {
                        val code = value[0] as String
                        val message = value[1] as String
                        val details = value[2] as String?
                        val error = WebResourceErrorMessage(code, message, details)
                        PigeonResults.createFailure(error)
                    }
                } else {
                    ChannelErrorReporter.report(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",
                        ""
                    )
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes decodeBitmap as a static Java method, and it does not depend on kind.
         */
        @JvmStatic
        @Throws(PlatformException::class)
        fun decodeBitmap(bytes: ByteArray, length: Int): Bitmap? {
            return try {
                PigeonResults.decodeBitmap(bytes, length)
            } catch (e: DecodeException) {
                // A DecodeException becomes a PlatformException whose message carries both sizes,
                // e.g. a 100-byte array with length 40 reads data.length = 100, input length = 40,
                // and the original exception is kept as the cause.
                throw PlatformException(
                        "Could not decode image data with BitmapFactory. " +
                                "(data.length = " + bytes.size + ", input length = " + length + ")", e)
            } catch (e: IOException) {
                // An IOException is wrapped as the cause, and any other exception type propagates
                // unchanged.
                throw PlatformException(e)
            }
        }
    }
}
