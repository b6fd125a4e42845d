package tracking

import com.lorrafen.analytics.event.Event

/**
 * Takes the events that modules send.
 */
interface AnalyticsTracker {
    fun track(event: Event)
}
