package webview.client

/** What the campaign screen hears of its page's loading. */
interface WebViewCallback {
    fun onPageStarted()
    fun onPageLoaded()
    fun onPageError()
}
