/*
 * Reports WebView load failures through onLoadError and sends every navigation to the abstract
 * handleUrl. The error handlers cast this to ConsentPage.WebClient to reach page.callback(), so a
 * subclass of any other type would throw ClassCastException when an error arrives.
 */
package app.cyvotra

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal abstract class ErrorWebViewClient : WebViewClient() {

    @TargetApi(Build.VERSION_CODES.M)
    final override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only main-frame failures are reported; errors from subresources are ignored.
        if (request.isForMainFrame) {
            error.errorCode
            (this as ConsentPage.WebClient).page.callback().onLoadError()
        }
    }

    /**
     * Both overloads share handleUrl; returning true stops the WebView from loading the URL
     * itself.
     */
    final override fun shouldOverrideUrlLoading(webView: WebView, url: String) =
        handleUrl(url)

    final override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
        handleUrl(request.url.toString())

    final override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        (this as ConsentPage.WebClient).page.callback().onLoadError()
    }

    /**
     * Any HTTP error status counts here, including ones from subresources.
     */
    final override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        errorResponse.statusCode
        (this as ConsentPage.WebClient).page.callback().onLoadError()
    }

    abstract fun handleUrl(url: String): Boolean
}
