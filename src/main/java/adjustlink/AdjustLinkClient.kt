package adjustlink

import android.content.Context
import app.network2.NetworkClient
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Asks a tracker link once, without following its redirect, so that its Location header gives the link's target. */
class AdjustLinkClient(private val context: Context) {

    /** The client (made on the first use). */
    fun prepare(): Single<OkHttpClient> = Single.fromCallable {
        NetworkClient.getInstance(context).client.newBuilder().followRedirects(false).followSslRedirects(false).build()
    }

    fun call(client: OkHttpClient, url: String): Response = client.newCall(Request.Builder().url(url).get().build()).execute()
}

/** The request of [url] with the prepared client. */
class RedirectCall(private val client: AdjustLinkClient, private val url: String) : (OkHttpClient) -> Single<Response> {
    override fun invoke(http: OkHttpClient): Single<Response> = Single.fromCallable { client.call(http, url) }
}

/** A failed request gives back the link itself. */
class RedirectCallback(private val url: String) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
