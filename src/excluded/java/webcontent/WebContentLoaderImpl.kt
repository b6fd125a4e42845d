/*
 * Loads a campaign page in one lazily created WebView and exposes the load as a Single.
 * setResolution and dispose wrap their WebView work in rq.f scheduled with iq.a_2.a(), and load
 * wires a WebViewCallback to the emitter of an n_2.h source. The webView field is shared:
 * whichever call comes first creates it, and dispose pauses, destroys and clears it so a later
 * call builds a fresh one.
 */
package webcontent

import android.content.Context
import android.graphics.Point
import android.webkit.WebView
import meltezo.CampaignSource
import hq.n_2
import vq.k0_2
import vq.w0_2
import wq.s_2
import wq.v_2
import java.util.concurrent.TimeUnit

class WebContentLoaderImpl(private val context: Context) : WebContentLoader {

    private var webView: WebView? = null

    override fun setResolution(resolution: Point) {
        rq.f {
            val view = webView ?: WebView(context).also { webView = it }
            view.layout(0, 0, resolution.x, resolution.y)
        }
            .i(iq.a_2.a())
            .e()
    }

    override fun load(campaign: CampaignSource): v_2<*> {
        val url = campaign.title
        val source = n_2.h<String> { emitter ->
            val view = webView ?: WebView(context).also { webView = it }
            view.webViewClient = WebViewCallback(url, emitter)
            view.loadUrl(url)
        }
        val subscribed = k0_2(source).B(iq.a_2.a())
        oq.b_2.b(16, "capacityHint")
        val requestedUrls = w0_2(subscribed)
        val result = s_2(requestedUrls, ListConverter)
            .p(60L, TimeUnit.SECONDS, hr.a_2.b)
        // ErrorMapper turns a TimeoutException into a WebViewErrorException with ERROR_TIMEOUT.
        return v_2(result, ErrorMapper)
    }

    override fun dispose() {
        rq.f {
            webView?.apply {
                onPause()
                destroy()
            }
            webView = null
        }
            .i(iq.a_2.a())
            .e()
    }

}
