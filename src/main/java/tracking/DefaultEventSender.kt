package tracking

import app.analytics.EventInfo
import app.analytics.RevenueEvent
import app.analytics7.GlobalEventTracker
import app.event.CompositeEvent
import app.event.EventInfoData
import app.event.RevenueEventData
import app.event.SimpleEvent
import com.lorrafen.analytics.event.Event

/**
 * Where modules send their events by default: each one goes into the app's event pipeline
 * (GlobalEventTracker), a revenue event as a revenue event, with its own routing info where it has one.
 */
object DefaultEventSender : AnalyticsTracker {
    override fun track(event: Event) {
        val converted = if (event is RevenueEvent) {
            RevenueEventData(event.name, event.data, event.revenue, event.getCurrency())
        } else {
            SimpleEvent(event.name, event.data)
        }
        val info = event as? EventInfo
        if (info == null) {
            converted.accept(GlobalEventTracker)
        } else {
            CompositeEvent(converted, EventInfoData(info.services, info.getAdjustToken(), info.isGdprEvent(), info.isImmediate())).accept(GlobalEventTracker)
        }
    }
}
