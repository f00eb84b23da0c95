/*
 * Wraps a code, message and details in a failed Result, and wrapError later sends those fields
 * back unchanged.
 */
package app.webview.callbacks

import app.common.PigeonResults
import app.webview.WebResourceErrorMessage

object ChannelErrorReporter {
    @JvmStatic
    fun report(code: String, message: String, details: String?): Result<Any?> =
        PigeonResults.createFailure(WebResourceErrorMessage(code, message, details))
}
