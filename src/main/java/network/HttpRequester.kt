/*
 * Performs uncached GET requests through a copy of the shared OkHttp client, started once the
 * network-state source emits. Each call to fetchResponse returns a Single that runs on the IO
 * scheduler, executes the request synchronously and emits the response.
 */
package network

import android.content.Context
import app.network2.AsyncUserAgentInterceptor
import app.network2.NetworkClient
import app.network2.NetworkStateSource
import http.ExtendedRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.Response

internal class HttpRequester(
    context: Context,
    connectionManager: NetworkClient
) : NetworkStateSource(context, connectionManager) {

    /**
     * Built on first use from the shared client; redirects are turned off, so a 3xx response is
     * emitted as-is.
     */
    private val okHttpClient = lazy {
        connectionManager.client
            .newBuilder()
            .addInterceptor(AsyncUserAgentInterceptor(context))
            .followSslRedirects(false)
            .followRedirects(false)
            .build()
    }

    fun fetchResponse(url: String): Single<Response> {
        val subscribed = observeNetwork().subscribeOn(Schedulers.io())
        val flatMapped = subscribed.flatMap { _: Boolean ->
            Single.create<Response> { emitter ->
                // FORCE_NETWORK skips any cached response; the response is closed once it has been handed on.
                val request = ExtendedRequest(okHttpClient.value, url)
                request.client.newCall(Request.Builder().url(request.url).cacheControl(CacheControl.FORCE_NETWORK).get().build())
                    .execute().use { emitter.onSuccess(it) }
            }
        }
        // An exception thrown by execute() inside Single.create reaches subscribers as onError;
        // this hook only observes it and does not swallow it.
        return flatMapped.doOnError(ErrorHandler)
    }
}
