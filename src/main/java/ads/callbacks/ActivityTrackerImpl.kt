/*
 * Tracks activities through lifecycle callbacks, keeping each one weakly in an ordered map keyed
 * by its hashCode, counting started and resumed activities, and publishing every transition as a
 * (state, activity) pair. Lookups scan the map from its last key to its first and skip activities
 * that have been garbage collected. observeActivity combines live transitions with whatever
 * matching activity already exists at subscription time. Callbacks and lookups synchronize on the
 * tracker.
 */
package ads.callbacks

import android.app.Activity
import android.os.Bundle
import collections.OrderedMap
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ActivityTrackerImpl : ActivityLifecycleAdapter(), ActivityTracker {

    override var startedCount = 0
        private set

    override var resumedCount = 0
        private set

    override var isChangingConfigurations = false
        private set

    override val stateSubject: PublishSubject<Pair<Int, Activity>> = PublishSubject.create()

    private val statefulActivities = OrderedMap<Int, StatefulActivity>()

    override fun findActivity(): Activity? {
        return statefulActivities.findActivityIn()
    }

    override val activityCount: Int
        get() = statefulActivities.size()

    override fun observeActivity(vararg states: Int): Observable<Activity> {
        // Evaluated on each subscription, not now; a null lookup yields an empty Maybe, so only
        // live transitions are emitted.
        val existingActivity = Maybe.fromCallable<Activity> { findActivityInState(*states) }

        return stateSubject.filter(StateFilter(states)).map(ActivityExtractor).mergeWith(existingActivity)
    }

    override fun findResumedActivity(): Activity? {
        // 102 is the resumed code.
        return statefulActivities.findActivityIn(102)
    }

    override fun findActivityInState(vararg state: Int): Activity? {
        return statefulActivities.findActivityIn(*state)
    }

    @Synchronized
    private fun OrderedMap<Int, StatefulActivity>.findActivityIn(vararg states: Int): Activity? {
        // Walks backwards from the last key; with no states given, as from findActivity, the first
        // alive activity found matches.
        for (index in size() - 1 downTo 0) {
            val key = keyList[index]!!
            val statefulActivity = this[key]!!

            // A collected activity is skipped but its entry stays in the map.
            val activity = statefulActivity.activityRef.get() ?: continue
            val activityState = statefulActivity.state

            if (states.isEmpty() || activityState in states) {
                return activity
            }
        }
        return null
    }

    private fun dispatchState(activity: Activity, state: Int) {
        // For destroy the entry is already removed, so only the event is emitted; for create this
        // re-sets the initial 100.
        statefulActivities[activity.hashCode()]?.state = state
        stateSubject.onNext(state to activity)
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        statefulActivities[activity.hashCode()] = StatefulActivity(activity)
        dispatchState(activity, 100)
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        statefulActivities.remove(activity.hashCode())
        dispatchState(activity, 202)
    }

    @Synchronized
    override fun onActivityPaused(activity: Activity) {
        // Clamped so an unmatched pause leaves the count at 0 rather than -1.
        resumedCount--
        if (resumedCount < 0) {
            resumedCount = 0
        }
        dispatchState(activity, 200)
    }

    @Synchronized
    override fun onActivityResumed(activity: Activity) {
        resumedCount++
        dispatchState(activity, 102)
    }

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        startedCount++
        dispatchState(activity, 101)
        // Cleared after dispatch, so subscribers to 101 still read the value left by the last
        // stop.
        isChangingConfigurations = false
    }

    @Synchronized
    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount < 0) {
            startedCount = 0
        }
        // Captured before dispatch, so subscribers to 201 read the stopping activity's flag.
        isChangingConfigurations = activity.isChangingConfigurations
        dispatchState(activity, 201)
    }
}
