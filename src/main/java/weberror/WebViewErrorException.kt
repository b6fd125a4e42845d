package weberror

/**
 * A page load in a WebView failed; errorCode is one of WebViewClient's ERROR_* codes.
 */
class WebViewErrorException(val errorCode: Int) : Exception("WebView error $errorCode")
