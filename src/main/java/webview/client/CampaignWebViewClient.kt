/*
 * Passes the WebView's page start, finish and error on to the callback.
 */
package webview.client

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Tells [callback] when the campaign page starts, loads or fails. */
open class CampaignWebViewClient(private val callback: WebViewCallback) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        callback.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        callback.onPageLoaded()
    }

    /**
     * Only main-frame errors count, so a failed image or script doesn't fail the page; a null
     * request counts as main frame.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame != false) callback.onPageError()
    }
}
