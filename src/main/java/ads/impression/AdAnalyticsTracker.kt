/*
 * Sends three analytics events for ad activity: the outcome of a mediation round, each paid
 * impression, and each waterfall attempt. Every handler builds an EventBuilder with a fixed event
 * name, fills it with keyed values, converts it with toEvent and passes it to the injected
 * consumer. The time source is used only to measure how long mediation took. One lazily created
 * Gson instance, shared by all subclasses, turns waterfall attempts into JSON through a custom
 * adapter.
 */
package ads.impression

import app.analytics7.EventConsumer as Analytics
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId
import app.lazy.timeMillis
import app.time.Durations
import ads.applovin.AdSourceEvent
import app.ads.AdFormat2
import app.event.Event2.EventBuilder
import app.lazy.TimeSource
import app.waterfall.WaterfallInfo
import app.waterfall.WaterfallNetworkAttempt
import com.lorrafen.ads.controller.analytics.waterfall.WaterfallNetworkAttemptSerializer
import com.google.gson.GsonBuilder
import java.util.Locale

abstract class AdAnalyticsTracker(
    private val analytics: Analytics,
    private val calendar: TimeSource,
) : AdEventTracker {

    companion object {
        /**
         * Gson is created on the first waterfall event and then reused. The registered adapter
         * decides how each WaterfallNetworkAttempt is written.
         */
        private val gsonLazy = lazy {
            GsonBuilder()
                .registerTypeAdapter(
                    WaterfallNetworkAttempt::class.java,
                    WaterfallNetworkAttemptSerializer()
                )
                .create()
        }
    }

    override fun onMediationFinished(
        type: AdFormat2,
        time: Long,
        impressionId: ImpressionId,
        impression: AdImpression?,
        issue: String?
    ) {
        EventBuilder(
            name = "ad_mediator_finished"
        ).apply {
            // The impression id adds its own fields first, before the mediation values.
            impressionId.onResult(this)
            addValue(
                type.label,
                "ad_type"
            )
            // Elapsed time from the passed start timestamp to the time source's current reading,
            // worked out by Durations.seconds.
            addValue(
                Durations.seconds(time, calendar.timeMillis),
                "time_1s"
            )
            // 1 when mediation produced an impression, 0 when it ended without one.
            addInt(
                if (impression == null) {
                    0
                } else {
                    1
                },
                "successful"
            )

            // Revenue and network details are written only on success. Revenue goes straight into
            // the bundle as a double.
            impression?.also {
                bundle.putDouble(
                    "revenue",
                    impression.revenue
                )
                addValue(
                    impression.network.value,
                    "networkName"
                )
                addValue(
                    impression.network.version,
                    "networkVersion"
                )

                // The placement is added only for impressions that are also AdSourceEvent
                // instances.
                if (it is AdSourceEvent) {
                    addValue(
                        it.networkPlacement,
                        "networkPlacement"
                    )
                }
            }

            // With a null issue the key is left out entirely.
            issue?.also {
                addValue(
                    it,
                    "issue"
                )
            }

        }
            .toEvent()
            .accept(analytics)
    }

    override fun onImpression(impressionData: AdImpression) {
        EventBuilder(
            name = "ad_impression"
        ).apply {
            addValue(
                "appLovin",
                "ad_platform"
            )
            // Locale.ROOT keeps the lowercased format the same whatever the device locale is.
            addValue(
                impressionData.adType.label.lowercase(Locale.ROOT),
                "ad_format"
            )
            // The suffix is stripped only when present. Names without it pass through unchanged.
            addValue(
                impressionData.network.value.removeSuffix("_dalvavel"),
                "ad_source"
            )
            // The revenue is reported as value and always paired with the fixed USD currency
            // below.
            bundle.putDouble(
                "value",
                impressionData.revenue
            )
            addValue(
                "USD",
                "currency"
            )
        }
            .toEvent()
            .accept(analytics)
    }

    override fun onWaterfallAttempt(waterfall: WaterfallInfo) {
        EventBuilder(
            name = "ad_attempt_waterfall"
        ).apply {
            waterfall.impressionId.onResult(this)
            addValue(
                waterfall.adType,
                "ad_type"
            )
            // The whole list of attempts becomes a single JSON string field.
            addValue(
                gsonLazy.value
                    .toJson(waterfall.networkAttempts),
                "waterfall"
            )
        }
            .toEvent()
            .accept(analytics)
    }
}
