/*
 * Holds two values and a type code fixed at construction, and implements several callback
 * interfaces by casting them and delegating. The b override does a blocking fetch: type 1 gets an
 * analytics event config using a stored etag, and any other type gets a vendor list when the
 * network is up. Results go to the emitter. accept uses c to choose a VAST parser, while get,
 * onComplete and invoke ignore c.
 */
package com.applovin.exoplayer2.a

import analytics.EventConfigLoader
import com.applovin.exoplayer2.l.p_2
import com.smaato.sdk.core.ad.InterstitialAdPresenter
import com.smaato.sdk.core.util.fi.NullableSupplier
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.Creative
import com.smaato.sdk.video.vast.model.InLine
import com.smaato.sdk.video.vast.model.Linear
import com.smaato.sdk.video.vast.model.Wrapper
import com.smaato.sdk.video.vast.parser.CreativeParser
import com.smaato.sdk.video.vast.parser.InLineParser
import com.smaato.sdk.video.vast.parser.LinearParser
import com.smaato.sdk.video.vast.parser.WrapperParser
import com.yahoo.ads.ErrorInfo
import com.yahoo.ads.webcontroller.WebController
import com.yahoo.ads.webview.YASAdsWebView
import app.vendorlist.VendorListLoader
import hq.w_2
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import presenter.PresenterRegistry
import util.ContextUtils
import java.io.IOException
import java.util.UUID

class s0_2(first: Any?, second: Any?, type: Int) : p_2.a_2<Any?>, w_2<Any?>, NullableSupplier<Any?>,
    NonNullConsumer<Any?>, YASAdsWebView.LoadDataListener {
    @JvmField
    val c: Int = type

    @JvmField
    val d: Any? = first

    @JvmField
    val e: Any? = second

    @Throws(IOException::class)
    override fun b(emitter: wq.c_2.a_2<Any?>) {
        when (c) {
            // Type 1 needs d to be the app id String and e an EventConfigLoader.
            1 -> {
                val easyAppId = d as String
                val loader = e as EventConfigLoader
                // An empty app id fails at once, without any request.
                if (easyAppId.length == 0) {
                    emitter.a(Throwable("EasyAppId is missing"))
                } else {
                    val client = loader.connectionManager.getClient()
                    val builder = Request.Builder()
                    builder.url("https://analytics-events.example/" + easyAppId + "/" + loader.configVersion + "/config.csv")
                    // The stored etag is sent as If-None-Match only when b_2.B accepts it, which
                    // lets the server answer 304.
                    val etag = loader.settings.getEtag()
                    if (com.google.gson.internal.b_2.B(etag)) {
                        builder.header("If-None-Match", etag)
                    }
                    // This call is not wrapped in runCatching, so an IOException leaves b, as the
                    // Throws annotation declares.
                    val response = client.newCall(builder.build()).execute()
                    if (response.isSuccessful) {
                        // The new etag is saved before the body is read. When the response has no
                        // ETag header, the stored value stays as it was.
                        val newEtag = response.header("ETag")
                        if (newEtag != null) {
                            loader.settings.setEtag(newEtag)
                        }
                        emitter.b(response.body?.string() ?: "")
                    } else if (response.code == 304) {
                        emitter.a(Throwable("not changed"))
                    } else {
                        // The body text of the failed response becomes the Throwable's message.
                        emitter.a(Throwable(response.body?.string()))
                    }
                }
            }
            else -> {
                val loader = d as VendorListLoader
                val acceptLanguage = e as String
                // With no network it fails at once and makes no call.
                if (loader.connectionManager.isNetworkAvailable()) {
                    val result = runCatching {
                        val client = loader.connectionManager.getClient()
                        val builder = Request.Builder().header("Accept-Language", acceptLanguage)
                        // Debug builds are sent to the test host and all other builds to the
                        // production host.
                        val host = if (ContextUtils.isDebug(loader.context)) "https://consent-test.example" else "https://consent.example"
                        val response = client.newCall(builder.url("$host/api/v1/vendor_list".toHttpUrl()).get().build()).execute()
                        // The Response is emitted for any status code. It is not checked or closed
                        // here.
                        emitter.b(response)
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        emitter.a(error)
                    }
                } else {
                    emitter.a(Exception("Network not available"))
                }
            }
        }
    }

    /**
     * The nullable cast lets a missing registry entry come back as null.
     */
    override fun get(): Any? {
        val registry = d as PresenterRegistry
        val uuid = e as UUID
        return registry.presenters.get(uuid) as InterstitialAdPresenter?
    }

    override fun onComplete(info: ErrorInfo?) {
        val controller = d as WebController
        val listener = e as WebController.LoadListener
        // Nothing happens while controller.b is true. Otherwise any stored controller.a is removed
        // from WebController.j's callbacks and set to null before the listener receives info.
        if (!controller.b) {
            if (controller.a != null) {
                WebController.h.d("Stopping load timer")
                WebController.j.removeCallbacks(controller.a)
                controller.a = null
            }
            listener.onComplete(info)
        }
    }

    override fun accept(result: Any?) {
        // 4 picks the creative parser, 5 the inline parser and 6 the linear parser. Any other code
        // picks the wrapper parser.
        when (c) {
            4 -> CreativeParser.b(d as Creative.Builder, uncheckedCast(e), uncheckedCast(result))
            5 -> InLineParser.l(d as InLine.Builder, uncheckedCast(e), uncheckedCast(result))
            6 -> LinearParser.b(d as Linear.Builder, uncheckedCast(e), uncheckedCast(result))
            else -> WrapperParser.b(d as Wrapper.Builder, uncheckedCast(e), uncheckedCast(result))
        }
    }

    override fun invoke(listener: Any?) {
        // Passes the stored exception and listener to a_2.T.
        a_2.T(d as b_2.a_2, e as Exception, listener as b_2)
    }
}

// Casts a stored value to the generic parameter type expected by the parser callback.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T
