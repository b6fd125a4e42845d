/*
 * Stores two values and a type code behind many callback interfaces, so one object can act as
 * whichever listener it is handed to. Each override casts d and e to the types it expects and
 * passes them to a static helper. A wrong type throws ClassCastException. Only apply reads c. The
 * b override does the most work: it builds a JSON body of A/B groups, app, device, external-id and
 * system details, posts it with a blocking OkHttp call, and reports the outcome to the emitter.
 */
package com.applovin.exoplayer2.a

import abtest.AbTestInfo
import android.content.Intent
import cancellation.CancellableGroup
import com.applovin.exoplayer2.am_2
import com.applovin.exoplayer2.an_2
import com.applovin.exoplayer2.l.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.adapter.MaxAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.d_2
import com.google.gson.j_2
import com.mobilefuse.sdk.Response
import com.mobilefuse.sdk.internal.RtbAuctioneer
import com.mobilefuse.sdk.internal.RtbPlacement
import com.smaato.sdk.core.api.SomaApiContext
import com.smaato.sdk.core.flow.Function1
import com.smaato.sdk.richmedia.ad.RichMediaAdResponse
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.fi.CheckedFunctionUtils
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.InLine
import com.smaato.sdk.video.vast.parser.InLineParser
import app.config3.ConfigRequest
import app.config3.ConfigRequestException
import config.ConfigResponse
import device.DeviceInfo
import hq.w_2
import net.pubnative.adapters.applovin.AppLovinMediationVerveCustomNetworkAdapter
import net.pubnative.lite.sdk.HyBid
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import service.IntentTaskService
import util.ContextUtils
import java.util.concurrent.atomic.AtomicBoolean

class n_2(first: Any?, second: Any?, type: Int) : p_2.b_2<Any?>, p_2.a_2<Any?>, w_2<Any?>,
    OnCompleteListener<Any?>, Response<Any?>, Function1<Any?, Any?>, CheckedFunction<Any?, Any?>,
    NonNullConsumer<Any?>, HyBid.InitialisationListener {
    /**
     * Type code. Only apply reads it: 5 picks the rich-media helper, and any other value picks
     * CheckedFunctionUtils.a.
     */
    @JvmField
    val c: Int = type

    @JvmField
    val d: Any? = first

    @JvmField
    val e: Any? = second

    /**
     * This runs on the calling thread and blocks on the network. d must be a ConfigRequest and e
     * an AtomicBoolean.
     */
    override fun b(emitter: wq.c_2.a_2<Any?>) {
        val request = d as ConfigRequest
        val dispose = e as AtomicBoolean
        // FORCE_NETWORK stops OkHttp from answering out of its cache. Whether the config is fresh
        // is settled through the x-easy-etag header instead.
        val builder = Request.Builder().url(request.url).header("x-easy-eaid", request.appId)
            .cacheControl(CacheControl.FORCE_NETWORK)
        val serializer = request.deviceInfoSerializer
        val json = j_2()
        val abGroups = d_2()
        val abTestInfo = serializer.abTestInfo as AbTestInfo?
        if (abTestInfo != null) {
            val params = abTestInfo.params
            if (params != null) {
                // Each param key and value is stored under the labels name and group in its own
                // object, which is then handed to abGroups.
                for ((key, value) in params) {
                    val group = j_2()
                    group.s("name", key)
                    group.s("group", value)
                    abGroups.p(group)
                }
            }
        }
        json.p(abGroups, "ab")
        val deviceInfo = serializer.deviceInfo as DeviceInfo
        val app = j_2()
        app.s("app_version", deviceInfo.appVersion)
        app.s("app_version_code", deviceInfo.appVersionCode)
        app.s("module_version", deviceInfo.moduleVersion)
        app.s("bundle_id", deviceInfo.bundleId)
        app.s("installer", deviceInfo.installer)
        // getSessionCounts is called once for each field, so the two counts come from separate
        // calls.
        app.r("s_cnt", deviceInfo.sessionTracker.getSessionCounts().total)
        app.r("s_ver_cnt", deviceInfo.sessionTracker.getSessionCounts().versionTotal)
        json.p(app, "app")
        val device = j_2()
        device.s("brand", deviceInfo.brand)
        device.s("codename", deviceInfo.codename)
        device.s("manufacturer", deviceInfo.manufacturer)
        device.s("model", deviceInfo.model)
        device.s("density", deviceInfo.density)
        device.s("platform", deviceInfo.platform)
        device.s("type", deviceInfo.deviceType)
        device.s("screen_resolution", deviceInfo.screenResolution)
        json.p(device, "device")
        val externalIds = j_2()
        externalIds.s("adid", deviceInfo.adid)
        externalIds.s("advertising_id", deviceInfo.advertisingId)
        externalIds.s("installation_id", deviceInfo.installationId)
        externalIds.s("apsid", deviceInfo.apsid)
        json.p(externalIds, "external_ids")
        val sys = j_2()
        // The boolean is sent as the number 1 or 0.
        sys.r("limited_ad_tracking", if (deviceInfo.isLimitedAdTracking) 1 else 0)
        sys.s("locales", ContextUtils.getLocales(deviceInfo.context))
        sys.s("os_version", deviceInfo.osVersion)
        sys.s("utc_offset", deviceInfo.utcOffset.toString())
        json.p(sys, "sys")
        val body = json.toString()
        val postBuilder = builder.post(body.toRequestBody("application/json".toMediaType()))
        // The etag and sandbox headers are added only when b_2.B accepts the value. The !! on
        // sandboxId throws if that check lets a null through.
        if (com.google.gson.internal.b_2.B(request.etag)) {
            postBuilder.header("x-easy-etag", request.etag)
        }
        if (com.google.gson.internal.b_2.B(request.sandboxId)) {
            postBuilder.header("x-easy-sandbox-id", request.sandboxId!!)
        }
        val call = request.client.newCall(postBuilder.build())
        val result = runCatching {
            call.execute().use { response ->
                dispose.set(false)
                // Success needs a 2xx status and a non-null body. The header etag is stored with
                // the body text.
                if (response.isSuccessful && response.body != null) {
                    val etag = response.header("x-easy-etag") ?: ""
                    val responseBody = response.body!!.string()
                    emitter.b(ConfigResponse.Success(responseBody, etag))
                } else if (response.code == 304) {
                    emitter.b(ConfigResponse.NotModified)
                } else {
                    emitter.a(ConfigRequestException(response.code, response.message))
                }
            }
        }
        // runCatching catches exceptions from execute, from reading the body and from the emitter
        // calls inside it, and sends them to emitter.a.
        val error = result.exceptionOrNull()
        if (error != null) {
            emitter.a(error)
        }
        // Reached on every path, whether the request succeeded or failed.
        emitter.c(CancellableGroup(dispose, call, 2))
    }

    /**
     * Finishes the service task for the stored intent. The task's result is never examined.
     */
    override fun onComplete(task: Task<Any?>) {
        val service = d as IntentTaskService
        val intent = e as Intent
        service.finishTask(intent)
    }

    /**
     * Passes the parsed value, together with the stored builder and second value, to
     * InLineParser.i.
     */
    override fun accept(result: Any?) {
        InLineParser.i(d as InLine.Builder, uncheckedCast(e), uncheckedCast(result))
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        return when (c) {
            5 -> com.smaato.sdk.richmedia.ad.c_2.h(
                d as com.smaato.sdk.richmedia.ad.c_2, e as SomaApiContext,
                input as RichMediaAdResponse
            )
            else -> CheckedFunctionUtils.a(d as CheckedFunction<Any?, Any?>, e as CheckedFunction<Any?, Any?>, input)
        }
    }

    override fun invoke(listener: Any?) {
        a_2.k(d as b_2.a_2, e as am_2, listener as b_2)
    }

    override fun invoke(listener: Any?, flags: m_2) {
        a_2.M(d as a_2, e as an_2, listener as b_2, flags)
    }

    /**
     * The success flag is passed on unchanged.
     */
    override fun onInitialisationFinished(success: Boolean) {
        AppLovinMediationVerveCustomNetworkAdapter.f(
            d as AppLovinMediationVerveCustomNetworkAdapter,
            e as MaxAdapter.OnCompletionListener, success
        )
    }

    /**
     * value is cast to Int?, so null is allowed through.
     */
    override fun onResponse(value: Any?) {
        RtbAuctioneer.b(d as RtbAuctioneer, e as RtbPlacement.RtbEndpoint, value as Int?)
    }
}

// Casts a stored value to the generic parameter type expected by the parser callback.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T
