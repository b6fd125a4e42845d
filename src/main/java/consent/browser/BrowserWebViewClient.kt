/*
 * Turns WebView load failures into a single ErrorType callback for subclasses, and hands mailto:
 * and tel: links to other apps instead of loading them. The request-based error callbacks report
 * only main-frame failures, so a failing subresource does not trigger onLoadError. The older
 * callback reports every failure it gets as INTERNET, and SSL errors are always reported. Both
 * URL-loading overloads route through openMailOrPhone.
 */
package consent.browser

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Reports page load errors and opens mailto: and tel: links in external apps.
 */
abstract class BrowserWebViewClient : WebViewClient() {

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError,
    ) {
        // A null request counts as not main-frame, so it is ignored.
        if (request?.isForMainFrame == true) {
            onLoadError(ErrorType.INTERNET)
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        if (request?.isForMainFrame == true) {
            onLoadError(ErrorType.HTTP)
        }
    }

    /**
     * This older signature carries no frame information, so each error it receives is reported as
     * INTERNET.
     */
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
        onLoadError(ErrorType.INTERNET)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        // The default implementation cancels the load, so the page is not shown, and the failure
        // is reported as SSL.
        super.onReceivedSslError(view, handler, error)
        onLoadError(ErrorType.SSL)
    }

    /**
     * Returning true keeps the WebView from loading the URL. Returning false lets it load as
     * usual.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return openMailOrPhone(webView.context, url)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        webView: WebView,
        request: WebResourceRequest,
    ): Boolean {
        return openMailOrPhone(webView.context, request.url.toString())
    }

    abstract fun onLoadError(errorType: ErrorType)

    companion object {

        // Matching is case-sensitive, so "MAILTO:x" returns false and the WebView tries to load
        // it. For "tel:123", the dialer opens with that number and the method returns true. It
        // returns true even when no app can take the link.
        fun openMailOrPhone(context: Context, url: String): Boolean {
            return when {
                url.startsWith("mailto:", ignoreCase = false) -> {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No app handles the link; the WebView still does not load it.
                    }
                    return true
                }
                url.startsWith("tel:", ignoreCase = false) -> {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No app handles the link; the WebView still does not load it.
                    }
                    return true
                }
                else -> return false
            }
        }
    }
}
