package ads.attempt

import ads.data.ControllerAttemptData
import app.analytics7.EventConsumer
import app.event.Event2.EventBuilder
import com.google.gson.GsonBuilder
import com.lorrafen.ads.controller.analytics.attempt.data.serializer.ControllerAttemptDataSerializer

/**
 * Where a format's load attempts go: each finished load is sent as "ad_attempt" with its impression id, the format
 * and its auctions (mediator, post-bid) as JSON ("attempt": each auction's start, time, network, price, issue).
 */
internal class AttemptReporter(private val analytics: EventConsumer) : AttemptSink {

    private val gson by lazy {
        GsonBuilder().registerTypeAdapter(ControllerAttemptData::class.java, ControllerAttemptDataSerializer()).create()
    }

    override fun report(data: ControllerAttemptData) {
        EventBuilder("ad_attempt").apply {
            data.impressionId.onResult(this)
            addValue(data.adType.label, "ad_type")
            addValue(gson.toJson(data, ControllerAttemptData::class.java), "attempt")
        }.toEvent().accept(analytics)
    }
}
