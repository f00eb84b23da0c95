package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The WebViewClient that Dart creates; shouldOverrideUrlLoading gives the value Dart set. */
class WebViewClientBridge(val registrar: Y1.h_2) : WebViewClient() {
    /**
     * Until Dart sets it, false lets the WebView load each URL itself.
     */
    var returnValueForShouldOverrideUrlLoading = false

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        returnValueForShouldOverrideUrlLoading
}
