/*
 * Weak holder of an activity plus its last lifecycle code, identified by the activity's hashCode
 * captured at construction.
 */
package ads.callbacks

import android.app.Activity
import java.lang.ref.WeakReference

internal class StatefulActivity(
    activity: Activity
) {
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    val activityHash: Int = activity.hashCode()

    /**
     * Lifecycle state code: 100 created, 101 started, 102 resumed, 200 paused, 201 stopped, 202 destroyed.
     */
    var state: Int = 100

    /**
     * Equality compares only the captured hash, so it still works after the activity is collected.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StatefulActivity

        return activityHash == other.activityHash
    }

    override fun hashCode(): Int {
        return activityHash
    }
}
