package lifecycle.activity

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

interface ActivityTracker {
    /** Number of tracked activities: created and not yet destroyed. */
    val activityCount: Int

    /** Whether the last stopped activity was stopped for a configuration change; reset when an activity starts. */
    val isChangingConfig: Boolean

    /** How many started but not yet stopped activities there are. */
    val startedCount: Int

    /**
     * Each pair holds a lifecycle state code and the activity that reached it.
     */
    val events: PublishSubject<Pair<Int, Activity>>

    /** How many resumed but not yet paused activities there are. */
    val resumedCount: Int

    /**
     * An empty state array matches any state; a null predicate accepts any activity.
     */
    fun findActivity(
        state: IntArray,
        predicate: ((Activity) -> Boolean)? = null,
    ): Activity?

    fun observeActivities(vararg states: Int): Observable<Activity>
    val topActivity: Activity?

    val resumedActivity: Activity?
}
