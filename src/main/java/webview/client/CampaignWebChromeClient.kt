package webview.client

import android.webkit.WebChromeClient

/** The campaign page's chrome client: the WebView's defaults. */
class CampaignWebChromeClient : WebChromeClient()
