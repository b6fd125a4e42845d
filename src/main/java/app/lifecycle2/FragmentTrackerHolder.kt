/*
 * Exposes the given ActivityTrackerImpl only through its ActivityTracker interface type.
 */
package app.lifecycle2

import ads.callbacks.ActivityTracker
import ads.callbacks.ActivityTrackerImpl

internal class FragmentTrackerHolder(activityTracker: ActivityTrackerImpl) {

  val tracker: ActivityTracker = activityTracker
}
