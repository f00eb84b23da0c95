package app.webview

/** An error that Dart reported, as [code, message, details]. */
class WebResourceErrorMessage(val code: String, override val message: String?, val details: Any?) : Throwable()
