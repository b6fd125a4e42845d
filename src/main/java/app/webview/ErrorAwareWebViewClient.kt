package app.webview

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Maps load failures to onLoadError and sends every navigation through handleUrl.
 */
internal abstract class ErrorAwareWebViewClient : WebViewClient() {

    @TargetApi(Build.VERSION_CODES.M)
    final override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Only main-frame failures are reported; errors for subresources such as images or iframes
        // are ignored.
        if (request.isForMainFrame) {
            onLoadError()
        }
    }

    /**
     * No main-frame check here, so an HTTP error status on any request reports a load error.
     */
    final override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        onLoadError()
    }

    /**
     * The older string overload and the request overload both delegate to handleUrl, so behaviour
     * matches across API levels.
     */
    @Suppress("DEPRECATION")
    final override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean =
        handleUrl(url)

    final override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(request.url.toString())
    }

    /**
     * This callback has no main-frame flag, so every failure it receives is reported.
     */
    final override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        onLoadError()
    }

    /**
     * Handle custom url and return `TRUE` if we should override default
     * [shouldOverrideUrlLoading] behaviour or `FALSE` otherwise.
     */
    abstract fun handleUrl(url: String): Boolean

    /** The page could not be loaded. */
    abstract fun onLoadError()
}
