/*
 * Sends each wrapped event to the valid replay stream when isValid holds, and otherwise to the
 * invalid stream, which trackers read only after consent.
 */
package app.analytics7

import app.event.CompositeEvent

internal class EventRouter(private val owner: AnalyticsService) : (CompositeEvent) -> Unit {
    override fun invoke(event: CompositeEvent) {
        event.toString()
        if (event.isValid()) {
            owner.validEvents.onNext(event)
        } else {
            owner.invalidEvents.onNext(event)
        }
    }
}
