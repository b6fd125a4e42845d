/*
 * Per-activity entry in the tracker's map. It holds the activity weakly, so the entry can outlive
 * a collected activity.
 */
package lifecycle.activity

import android.app.Activity
import java.lang.ref.WeakReference

/** Last known lifecycle state of a weakly held activity; equality uses [Activity.hashCode]. */
class ActivityState(activity: Activity) {
    // Starts as created (100).
    internal var state: Int = 100
    internal val activityRef: WeakReference<Activity>

    private val activityHash: Int

    init {
        activityRef = WeakReference(activity)
        // The hash is captured here so that equals and hashCode still work after the activity has
        // been collected.
        activityHash = activity.hashCode()
    }

    @Suppress("ReturnCount")
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val otherState: ActivityState = other as ActivityState
        return activityHash == otherState.activityHash
    }

    override fun hashCode(): Int {
        return activityHash
    }
}
