/*
 * Lets an event reach a tracker's dispatcher only when that tracker's shouldTrack accepts it.
 */
package app.analytics7

import app.event.CompositeEvent

internal class BaseTrackerFilter(private val owner: TrackerBase) : (CompositeEvent) -> Boolean {
  override fun invoke(it: CompositeEvent): Boolean {
    return owner.run { shouldTrack(it) }
  }
}
