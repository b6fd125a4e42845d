/*
 * Turns impression-listener callbacks into analytics events. Each method fills an Event.Builder
 * with parameters and sends the built event through the shared AnalyticsTracker. Waterfall
 * attempts are serialized to JSON. Impressions report revenue fields. Mediator completion reports
 * timing, success and optional network details, using the clock for the timing value.
 */
package app.ads.impression

import analytics.tracker.AnalyticsTracker
import app.ads.manager.AdType
import app.ads.max.MaxImpression
import app.ads.waterfall.WaterfallAttempt
import app.ads.waterfall.WaterfallNetworkAttempt
import app.impression.Impression
import app.impression.ImpressionId
import clock.Clock
import com.lorrafen.ads.controller.analytics.waterfall.WaterfallNetworkAttemptSerializer
import com.lorrafen.analytics.event.Event
import com.google.gson.GsonBuilder
import time.TimeFormatter
import yw.o_2

internal abstract class AdAnalyticsTracker(
    val analytics: AnalyticsTracker,
    val calendar: Clock
) : ImpressionListener {

    companion object {

        /**
         * Built lazily on first use and shared by all instances. A custom serializer handles
         * WaterfallNetworkAttempt entries inside the attempts list.
         */
        private val gson = lazy {
            GsonBuilder()
                .registerTypeAdapter(WaterfallNetworkAttempt::class.java, WaterfallNetworkAttemptSerializer())
                .create()
        }
    }

    /**
     * Notifies about waterfall attempt for X network
     */
    override fun onWaterfallAttempt(attempt: WaterfallAttempt) {
        Event.Builder("ad_attempt_waterfall").also { event ->
            attempt.impressionId.addParams(event)
            event.putParam(attempt.adType, "ad_type")
            // The whole attempt list goes into the event as a single JSON string parameter.
            event.putParam(gson.value.toJson(attempt.attempts), "waterfall")
        }.build().send(analytics)
    }

    /**
     * Notifies about receiving [Impression] for X network
     */
    override fun onImpression(impressionData: Impression) {
        Event.Builder("ad_impression").also { event ->
            // Revenue Properties Section
            event.putParam("appLovin", "ad_platform")
            event.putParam(impressionData.adTypeName, "ad_format")
            event.putParam(o_2.s0(impressionData.network.value, "_dalvavel"), "ad_source")
            // Revenue is written straight to the bundle as a double, so it keeps its numeric type.
            event.bundle.putDouble("value", impressionData.revenue)
            event.putParam("USD", "currency")
            // Revenue Properties section end
        }.build().send(analytics)
    }

    /**
     * Notifies about mediator [adType] loading finished
     */
    override fun onMediatorFinished(
        adType: AdType,
        time: Long,
        impressionId: ImpressionId,
        impression: Impression?,
        issue: String?
    ) {
        Event.Builder("ad_mediator_finished").also { event ->
            impressionId.addParams(event)
            event.putParam(adType.label, "ad_type")
            // The time_1s value is computed from the given time and the clock's current time when
            // the event is built.
            event.putParam(TimeFormatter.formatSeconds(time, calendar.now()), "time_1s")
            // Success depends only on whether an impression is present: 1 when it is non-null, 0
            // when it is null.
            event.putInt(if (impression == null) 0 else 1, "successful")
            impression?.also {
                event.bundle.putDouble("revenue", it.revenue)
                event.putParam(it.network.value, "networkName")
                event.putParam(it.network.version, "networkVersion")
                // The network placement is added only for MaxImpression instances. Other
                // impression types omit it.
                if (it is MaxImpression) {
                    event.putParam(it.networkPlacement, "networkPlacement")
                }
            }
            // The issue is added whenever it is non-null, so successful and failed runs can both
            // carry one.
            issue?.also { event.putParam(it, "issue") }
        }.build().send(analytics)
    }

}
