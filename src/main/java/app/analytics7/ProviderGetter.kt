/*
 * Reports whether the tracker is still enabled; serves as the takeWhile condition on the
 * valid-event stream.
 */
package app.analytics7

import app.event.CompositeEvent

internal class ProviderGetter(private val owner: TrackerBase) : (CompositeEvent) -> Boolean {
    override fun invoke(it: CompositeEvent): Boolean {
        return owner.run { enabled }
    }
}
