/*
 * Sends an accepted event to trackRevenue when the wrapped event is a RevenueEvent and to
 * trackEvent otherwise. Either call also receives the composite event's info.
 */
package app.analytics7

import app.event.CompositeEvent
import app.event.RevenueEvent

internal class EventDispatcher(private val owner: TrackerBase) : (CompositeEvent) -> Unit {
    override fun invoke(compositeEvent: CompositeEvent) {
        compositeEvent.getName()
        val event = compositeEvent.event
        if (event is RevenueEvent) {
            owner.trackRevenue(event, compositeEvent.eventInfo)
        } else {
            owner.trackEvent(event, compositeEvent.eventInfo)
        }
    }
}
