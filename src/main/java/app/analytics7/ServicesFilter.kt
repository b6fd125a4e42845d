/*
 * Passes a valid event only when its services list contains this tracker's name.
 */
package app.analytics7

import app.event.CompositeEvent

internal class ServicesFilter(private val owner: TrackerBase) : (CompositeEvent) -> Boolean {
    override fun invoke(compositeEvent: CompositeEvent): Boolean {
        val name = owner.name
        return compositeEvent.getServices().contains(name)
    }
}
