/*
 * Sets each request's User-Agent from a field that is filled asynchronously. The stream first
 * emits the system http.agent property and then the WebView default agent; each emission
 * overwrites the field, so a request uses whichever value arrived last.
 */
package app.network2

import android.content.Context
import android.webkit.WebSettings
import io.reactivex.rxjava3.core.Observable
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AsyncUserAgentInterceptor(context: Context) : Interceptor {

    lateinit var userAgent: String

    init {
        // Starts with the system http.agent value and falls back to it on errors
        Observable.fromCallable { WebSettings.getDefaultUserAgent(context) }
            .onErrorReturnItem(System.getProperty("http.agent") ?: "")
            .startWithItem(System.getProperty("http.agent") ?: "")
            .doOnError(ConnectionErrorHandler.instance)
            .onErrorReturnItem("")
            .doOnNext { userAgent = it }
            .subscribe()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent already on the request rather than adding a second one.
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(request)
    }
}
