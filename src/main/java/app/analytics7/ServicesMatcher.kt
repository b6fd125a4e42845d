/*
 * Applies the same check as ServicesFilter to the deferred invalid-event stream: the event's
 * services must contain the tracker's name.
 */
package app.analytics7

import app.event.CompositeEvent

internal class ServicesMatcher(private val owner: TrackerBase) : (CompositeEvent) -> Boolean {
    override fun invoke(compositeEvent: CompositeEvent): Boolean {
        val name = owner.name
        return compositeEvent.getServices().contains(name)
    }
}
