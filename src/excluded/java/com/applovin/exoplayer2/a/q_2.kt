/*
 * Wraps two untyped captured values, c and d, and implements several callback interfaces so that
 * one object can serve as any of those callbacks. Each callback casts c and d to the types it
 * expects and passes them on, so a value of the wrong type fails with ClassCastException only when
 * that callback runs. Only the emitter callback does its own work: it fetches a CSV config over
 * HTTP with a conditional ETag request and reports the body or an error to the emitter.
 */
package com.applovin.exoplayer2.a

import analytics.EventsConfigLoader
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.adapter.MaxAdapter
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.parser.InLineParser
import com.smaato.sdk.video.vast.parser.ParseResult
import common.StringChecks
import net.pubnative.adapters.applovin.AppLovinMediationVerveCustomNetworkAdapter
import net.pubnative.lite.sdk.HyBid
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rx.OnSubscribe
import single.DeferredSource

/**
 * Holds two captured values and forwards each callback to its target with them.
 */
class q_2(@JvmField val c: Any?, @JvmField val d: Any?) : p_2.a_2<Any>, OnSubscribe<String>,
    SynchronizationGuard.CriticalSection<Any?>,
    NonNullConsumer<ParseResult<*>>,
    HyBid.InitialisationListener {
    /**
     * The request runs synchronously on the calling thread, and an exception thrown by execute()
     * leaves this method instead of reaching the emitter.
     */
    public override fun b(emitter: DeferredSource.Emitter<String>) {
        var s = ""
        val easyAppId: String = c as String
        val loader: EventsConfigLoader = d as EventsConfigLoader
        // An empty id skips the network and reports an error at once.
        if (!easyAppId.isEmpty()) {
            val okHttpClient: OkHttpClient = loader.httpClientProvider.client()
            val builder: Request.Builder = Request.Builder()
            builder.url("https://analytics-events.example/" + easyAppId + "/" + loader.appKey + "/config.csv")
            val etag: String = loader.configCache.etag()
            // Sending the cached ETag lets the server answer 304 when the config is unchanged.
            if (StringChecks.isNotNullOrEmpty(etag)) {
                builder.header("If-None-Match", etag)
            }
            val response: Response = okHttpClient.newCall(builder.build()).execute()
            if (response.isSuccessful) {
                // The ETag is saved only on success, so a 304 or an error keeps the cached one.
                val etag2: String? = response.header("ETag")
                if (etag2 != null) {
                    loader.configCache.saveEtag(etag2)
                }
                // A missing body leaves s empty, so success is emitted with an empty string.
                if (response.body != null) {
                    s = response.body!!.string()
                }
                emitter.onSuccess(s)
            } else if (response.code == 304) {
                emitter.onError(Throwable("not changed"))
            } else {
                emitter.onError(Throwable(response.body?.string()))
            }
        } else {
            emitter.onError(Throwable("EasyAppId is missing"))
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun accept(value: ParseResult<*>) {
        InLineParser.h(c as List<Nothing>, d as List<Nothing>, value)
    }

    public override fun execute(): Any? {
        return Uploader.d(c as Uploader, d as TransportContext)
    }

    public override fun invoke(listener: Any) {
        a_2.x(c as b_2.a_2, d as Exception, listener as b_2)
    }

    public override fun onInitialisationFinished(success: Boolean) {
        AppLovinMediationVerveCustomNetworkAdapter.f(
            c as AppLovinMediationVerveCustomNetworkAdapter,
            d as MaxAdapter.OnCompletionListener,
            success
        )
    }
}
