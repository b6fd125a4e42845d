/*
 * WebViewClient that drives one page load into an RxJava ObservableEmitter. Each intercepted
 * request URL is emitted with onNext, finishing the page equal to url completes the stream, and a
 * load error ends it with a WebViewErrorException carrying the code. Every request other than url
 * gets an empty response, so only that page itself is fetched. Each emit first checks isDisposed,
 * so callbacks after the stream ended or was disposed are dropped.
 */
package webcontent

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import io.reactivex.ObservableEmitter
import weberror.WebViewErrorException
import java.io.ByteArrayInputStream

class WebViewCallback(
    private val url: String,
    private val emitter: ObservableEmitter<String>,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // A finish for any other URL, such as a redirect target, leaves the stream open.
        if (!emitter.isDisposed && url == this.url) {
            emitter.onComplete()
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
        if (!emitter.isDisposed) {
            val exception = WebViewErrorException(error.errorCode)
            emitter.onError(exception)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        request?.url?.let {
            if (!emitter.isDisposed) {
                emitter.onNext(it.toString())
            }
        }
        // Null lets the WebView fetch url itself; any other request, e.g. a script, is emitted but
        // served as empty content with blank MIME type and encoding.
        return if (request?.url?.toString() != url) {
            WebResourceResponse("", "", ByteArrayInputStream("".toByteArray()))
        } else {
            null
        }
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Same handling for the older error callback, which gives the code directly.
        if (!emitter.isDisposed) {
            val exception = WebViewErrorException(errorCode)
            emitter.onError(exception)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        url?.let {
            if (!emitter.isDisposed) {
                emitter.onNext(it)
            }
        }
        return if (url != this.url) {
            WebResourceResponse("", "", ByteArrayInputStream("".toByteArray()))
        } else {
            null
        }
    }
}
