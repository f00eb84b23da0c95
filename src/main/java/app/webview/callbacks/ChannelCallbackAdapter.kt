/*
 * A single adapter class implements several callback interfaces, and the mode and target fixed by
 * its constructor decide what each callback does. accept forwards timed cue data, c applies a
 * stored value to a listener object, handleMessage services channel messages that register new
 * instances with an InstanceManager and reply once with a wrapped result or error, and onResponse
 * interprets channel replies. a, b and e ignore mode and rely only on target. Every branch casts
 * target to the type it expects, so pairing a mode with the wrong target fails with
 * ClassCastException at call time.
 */
package app.webview.callbacks

import E1.B_2
import O.d_2
import app.base.PigeonReplies
import app.common.PigeonResults
import app.consumers.Acceptor
import app.messaging.MessageHandler
import app.messaging.ResponseHandler
import app.replies.ReplyCallback
import app.webview.InstanceManager
import app.webview.WebResourceErrorMessage
import app.webview.WebViewClientBridge
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.WebStorage
import app.webview.subtitles.ConfigurableParserFactory
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class ChannelCallbackAdapter : d_2, MessageHandler, O.i_2, Acceptor, ResponseHandler, Z1.c_2, b0.w_2 {
    /**
     * Read by accept, c, handleMessage and onResponse to pick a branch; a, b and e do not consult
     * it.
     */
    @JvmField
    val mode: Int

    /**
     * The object each branch casts and acts on; its required type depends on method and mode, for
     * example f0.g_2 for mode 15 in c.
     */
    @JvmField
    val target: Any?

    constructor(eventTime: T.a_2, loadInfo: i0.t, mediaData: f0.g_2, error: IOException, canceled: Boolean) {
        mode = 15
        target = mediaData
    }

    constructor(eventTime: T.a_2, target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Always sets mode 16, which c handles in its else branch; eventTime and identifier are not
     * stored.
     */
    constructor(eventTime: T.a_2, target: Any?, identifier: Long) {
        mode = 16
        this.target = target
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Needs target to be a D1.b_2 whatever the mode, and passes its o field as an array of q0.H.
     */
    override fun a(timeMs: Long, position: O.t) {
        q0.b_2.f(timeMs, position, (this.target as D1.b_2).o as Array<q0.H>)
    }

    override fun accept(value: Any?) {
        // The cast runs before the mode check, so every mode requires an N0.a_2.
        val timedCues = value as N0.a_2
        when (this.mode) {
            1 -> {
                val callback = this.target as N0.h_2
                // Field a and field c go through encodeCues, with c as its duration argument, and
                // the bytes are paired with field b.
                val data = N0.g_2(timedCues.b, ConfigurableParserFactory.encodeCues(timedCues.a, timedCues.c))
                // The entry is stored even when it is not forwarded below.
                callback.c.add(data)
                val startTime = callback.j
                // Forwarded when startTime is -9223372036854775807L or b is at or after it; with
                // startTime 5000, b 4000 is only stored and b 5000 is also forwarded.
                if (startTime == -9223372036854775807L || timedCues.b >= startTime) {
                    callback.a(data)
                }
            }
            else -> {
                (this.target as w1.F_2).a(timedCues)
            }
        }
    }

    /**
     * Scores the target format against preference as 1 or 0; target must be an L.q_2.
     */
    override fun b(value: Any?): Int {
        val preference = value as b0.o_2
        val trackFormat = this.target as L.q_2
        val formatLanguage = trackFormat.n
        val language = preference.b
        // The language may match either the format's own n field or the value b0.x_2.b derives
        // from it; both must still pass preference.c with false to score 1.
        val isMatch = language.equals(formatLanguage) || language.equals(b0.x_2.b(trackFormat))
        return if (isMatch && preference.c(trackFormat, false)) 1 else 0
    }

    override fun c(listener: Any?) {
        // Modes 6 to 11 call a method on an L.N_2 listener and 13 to 15 set fields on a T.i_2; 12,
        // 16 and any other mode only cast the listener.
        when (this.mode) {
            6 -> (listener as L.N_2).u(this.target as L.E_2)
            7 -> (listener as L.N_2).i(this.target as L.d_2)
            8 -> (listener as L.N_2).q(this.target as N.c_2)
            // Mode 9 passes the K field of target's a field, not target itself.
            9 -> (listener as L.N_2).u((this.target as S.C_2).a.K)
            10 -> (listener as L.N_2).f(this.target as L.H)
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (listener as L.N_2).x(this.target as List<Nothing>)
            }
            13 -> (listener as T.i_2).n = this.target as L.K_2
            14 -> {
                val state = listener as T.i_2
                val surface = this.target as S.h_2
                // Values accumulate across calls: x 2 with g 3 becomes 5.
                state.x += surface.g
                state.y += surface.e
            }
            15 -> {
                (listener as T.i_2).v = (this.target as f0.g_2).a
            }
            else -> {
                listener as T.i_2
            }
        }
    }

    /**
     * Argument casts run before each try, so a malformed message throws from here instead of
     * producing an error reply; inside the try, any Throwable becomes a wrapError reply.
     */
    override fun handleMessage(message: Any?, callback: ReplyCallback) {
        when (mode) {
            22 -> {
                val registrar = this.target as Y1.h_2
                val identifierArg = (message as List<Any?>)[0] as Long
                // Registers a new Y1.n_2 built from the registrar under the identifier given in
                // the message.
                val result = try {
                    (registrar.a_3.p as InstanceManager).addDartCreatedInstance(identifierArg, Y1.n_2(registrar))
                    PigeonReplies.wrapResult(null)
                } catch (throwable: Throwable) {
                    PigeonResults.wrapError(throwable)
                }
                callback.reply(result)
            }
            23 -> {
                val registrar = this.target as Y1.h_2
                val args = message as List<Any?>
                val identifierArg = args[0] as Long
                val channelName = args[1] as String
                val result = try {
                    (registrar.a_3.p as InstanceManager).addDartCreatedInstance(identifierArg, Y1.q_2(channelName, registrar))
                    PigeonReplies.wrapResult(null)
                } catch (throwable: Throwable) {
                    PigeonResults.wrapError(throwable)
                }
                callback.reply(result)
            }
            24 -> {
                val registrar = this.target as Y1.h_2
                val args = message as List<Any?>
                val errorArg = args[0] as SslError
                val primaryErrorArg = args[1] as Y1.J_2
                val result = try {
                    // Map the channel's error type to SslError's primary error constant
                    val error: Int = when (primaryErrorArg.ordinal) {
                        0 -> SslError.SSL_DATE_INVALID
                        1 -> SslError.SSL_EXPIRED
                        2 -> SslError.SSL_IDMISMATCH
                        3 -> SslError.SSL_INVALID
                        4 -> SslError.SSL_NOTYETVALID
                        5 -> SslError.SSL_UNTRUSTED
                        // Ordinal 6 throws, which the catch turns into an error reply; any ordinal
                        // above 6 passes -1 to hasError.
                        6 -> throw IllegalArgumentException("$primaryErrorArg doesn't represent a native value.")
                        else -> -1
                    }
                    // The reply carries the boolean from hasError for the mapped constant.
                    PigeonReplies.wrapResult(errorArg.hasError(error))
                } catch (throwable: Throwable) {
                    PigeonResults.wrapError(throwable)
                }
                callback.reply(result)
            }
            25 -> {
                val registrar = this.target as Y1.h_2
                val identifierArg = (message as List<Any?>)[0] as Long
                val result = try {
                    (registrar.a_3.p as InstanceManager).addDartCreatedInstance(identifierArg, WebStorage.getInstance())
                    PigeonReplies.wrapResult(null)
                } catch (throwable: Throwable) {
                    PigeonResults.wrapError(throwable)
                }
                callback.reply(result)
            }
            else -> {
                val registrar = this.target as Y1.h_2
                val identifierArg = (message as List<Any?>)[0] as Long
                val result = try {
                    (registrar.a_3.p as InstanceManager).addDartCreatedInstance(identifierArg, WebViewClientBridge(registrar))
                    PigeonReplies.wrapResult(null)
                } catch (throwable: Throwable) {
                    PigeonResults.wrapError(throwable)
                }
                callback.reply(result)
            }
        }
    }

    override fun e(view: View?): Boolean {
        for (targetType in this.target as Array<Class<*>>) {
            if (targetType.isInstance(view)) {
                return true
            }
        }
        return false
    }

    override fun onResponse(reply: Any?) {
        when (this.mode) {
            // A null reply or a JSONException leaves handled false; the value goes to the B_2 held
            // by the adapter that target holds.
            3 -> {
                var handled = false
                if (reply != null) {
                    try {
                        handled = (reply as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                    }
                }
                ((this.target as ChannelCallbackAdapter).target as B_2).c(handled)
            }
            else -> {
                // The identifier is read only for the log messages below.
                val identifier = (this.target as Y1.g_2).m
                if (reply is List<*>) {
                    // A list of two or more entries is read as an error reply; a shorter list
                    // means success and is ignored. Reading reply[2] assumes at least three
                    // entries.
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        PigeonResults.createFailure(WebResourceErrorMessage(code, message, details))
                        Log.e(
                            "PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: $identifier"
                        )
                    }
                } else {
                    // Any non-list reply, null included, is treated as a channel error and logged.
                    PigeonResults.createFailure(
                        WebResourceErrorMessage(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            ""
                        )
                    )
                    Log.e(
                        "PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: $identifier"
                    )
                }
            }
        }
    }
}
