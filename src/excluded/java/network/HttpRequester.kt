package network

import android.content.Context
import com.applovin.exoplayer2.dispatch.h0_2
import app.network2.AsyncUserAgentInterceptor
import app.network2.NetworkClient
import app.network2.NetworkStateSource
import hq.t_2
import hr.a_2
import http.ExtendedRequest
import okhttp3.Response
import reactive.SingleHandler
import wq.c_2
import wq.h_2
import wq.l_2

internal class HttpRequester(
    context: Context,
    connectionManager: NetworkClient
) : NetworkStateSource(context, connectionManager) {

    /**
     * Built on first use from the shared client. Neither plain nor HTTPS redirects are followed,
     * so 3xx responses come back as they are.
     */
    private val okHttpClient = lazy {
        connectionManager.client
            .newBuilder()
            .addInterceptor(AsyncUserAgentInterceptor(context))
            .followSslRedirects(false)
            .followRedirects(false)
            .build()
    }

    fun fetchResponse(url: String): t_2<Response> {
        val subscribed = observeNetwork().o(a_2.c)
        // The request is created inside this lambda, so the lazy client is only built when the
        // lambda runs.
        val flatMapped = l_2(subscribed) { _: Boolean ->
            c_2(h0_2(ExtendedRequest(okHttpClient.value, url), 4))
        }
        return h_2(flatMapped, ErrorHandler)
            .j(object : SingleHandler() {
                override fun onHandle() {
                }
            })
    }
}
