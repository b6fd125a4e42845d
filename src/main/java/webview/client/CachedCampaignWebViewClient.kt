/*
 * Serves the campaign page's requests from the files cached for its campaign; returning null
 * leaves a request to the WebView's own loading. Page events reach the callback through
 * CampaignWebViewClient.
 */
package webview.client

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.cache2.NortaBexState
import app.campaign.cache.NortaBexImpl
import java.io.File

/** Answers the page's requests from the campaign's cached files where it has them. */
class CachedCampaignWebViewClient(
    private val context: Context?,
    callback: WebViewCallback,
    private val state: NortaBexState
) : CampaignWebViewClient(callback) {

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString() ?: return null
        // The URL is looked up whole, then without its query, so a request for …/a.js?v=2 matches
        // a file cached under …/a.js.
        val name = state.urlsToFileNamesMap[url] ?: state.urlsToFileNamesMap[url.substringBefore('?')] ?: return null
        val file = File(NortaBexImpl.cacheDir(context ?: return null, state.campaignId), name)
        val mimeTypes = MimeTypeMap.getSingleton()
        val mimeType = mimeTypes.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
            ?: mimeTypes.getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
            ?: "text/html"
        // A mapped name whose file is no longer on disk falls back to the network.
        return if (file.exists()) WebResourceResponse(mimeType, "utf-8", file.inputStream()) else null
    }
}
