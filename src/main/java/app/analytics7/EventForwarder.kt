/*
 * Pushes a valid event into the tracker's pending queue, which delivers it once the tracker's
 * completion succeeds.
 */
package app.analytics7

import app.event.CompositeEvent

internal class EventForwarder(private val owner: TrackerBase) : (CompositeEvent) -> Unit {
    override fun invoke(it: CompositeEvent) {
        return owner.run { pendingEvents.onNext(it) }
    }
}
