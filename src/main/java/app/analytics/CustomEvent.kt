/*
 * Joins a plain event and its delivery info into one custom event by delegating both interfaces,
 * and dispatches itself to a tracker. The nested builder collects bundle values and delivery
 * flags. build() then wraps its bundle and service set in new event and info objects, so the
 * event's timestamp is taken at build time.
 */
package app.analytics

import android.os.Bundle
import com.lorrafen.analytics.event.Event
import tracking.AnalyticsTracker

/**
 * Base wrapper for custom events.
 */
internal data class CustomEvent(
    private val event: Event,
    private val eventInfo: EventInfo,
) : Event by event, EventInfo by eventInfo {

    /**
     * Checks the bundle of the delegated event, so an event built without any put calls reports
     * false.
     */
    override fun hasData(): Boolean = data.size() > 0

    override fun dispatch(consumer: AnalyticsTracker) {
        // Passes this wrapper rather than the inner event, so the tracker also sees the EventInfo
        // side.
        consumer.track(event = this)
    }

    class CustomEventBuilder constructor(
        val name: String,
    ) : BaseEventBuilder<CustomEventBuilder>(
        bundle = Bundle(),
    ) {

        var adjustToken: String? = null
        var gdprEvent: Boolean = false
        var immediate: Boolean = false
        var mlEnabled: Boolean = false

        private val services = mutableSetOf<String>()

        fun build(): CustomEvent =
            CustomEvent(
                event = EventImpl(
                    name = name,
                    data = bundle,
                ),
                eventInfo = EventInfoImpl(
                    services = services,
                    adjustToken = adjustToken,
                    gdprEvent = gdprEvent,
                    immediate = immediate,
                    ml = mlEnabled,
                ),
            )

        override fun builder(): CustomEventBuilder = this
    }
}
