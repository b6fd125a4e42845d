/*
 * WebViewClient base that turns main-frame load failures into two error codes passed to
 * onWebError, and opens mailto: and tel: links in system apps. Its overrides are final, so
 * subclasses can only implement onWebError and override callbacks not declared here, such as
 * onPageFinished. Each link either goes to an external app and is kept out of the WebView, or is
 * left to the WebView to load.
 */
package consent.browser

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal abstract class ExternalLinkWebViewClient : WebViewClient() {

    @TargetApi(23)
    final override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError
    ) {
        // Only main-frame failures count; failed images or scripts are ignored, and a null request
        // is treated as not main frame.
        if (request?.isForMainFrame == true) {
            onWebError(ERROR_CONNECTION)
        }
    }

    final override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // The HTTP error check below follows the same main-frame rule as onReceivedError.
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true) {
            onWebError(ERROR_HTTP)
        }
    }

    abstract fun onWebError(errorType: Int)

    @Suppress("DEPRECATION")
    final override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        // The older callback has no frame information, so every error it reports counts as a
        // connection error.
        onWebError(ERROR_CONNECTION)
    }

    /**
     * Returning true stops the WebView from loading the link; false lets it load normally.
     */
    @Suppress("DEPRECATION")
    final override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean =
        openExternalLink(webView.context, url)

    @TargetApi(24)
    final override fun shouldOverrideUrlLoading(
        webView: WebView,
        request: WebResourceRequest
    ): Boolean = openExternalLink(webView.context, request.url.toString())

    companion object {

        // Error types passed to onWebError
        const val ERROR_CONNECTION = 1
        const val ERROR_HTTP = 2

        // Returns true for mailto: and tel: URLs even if no app can handle them, so such links are
        // never loaded in the WebView; every other URL returns false.
        fun openExternalLink(context: Context, url: String): Boolean =
            when {
                url.startsWith("mailto:") -> {
                    // A missing mail or dialer app is ignored, so the tap silently does nothing
                    // instead of crashing.
                    try { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url))) } catch (e: ActivityNotFoundException) { }
                    true
                }
                url.startsWith("tel:") -> {
                    try { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url))) } catch (e: ActivityNotFoundException) { }
                    true
                }
                else -> false
            }
    }
}
