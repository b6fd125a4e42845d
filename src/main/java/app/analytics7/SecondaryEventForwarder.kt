/*
 * Pushes a deferred invalid event, received after consent, into the tracker's pending queue.
 */
package app.analytics7

import app.event.CompositeEvent

internal class SecondaryEventForwarder(private val owner: TrackerBase) : (CompositeEvent) -> Unit {
    override fun invoke(compositeEvent: CompositeEvent) {
        return owner.run { pendingEvents.onNext(compositeEvent) }
    }
}
