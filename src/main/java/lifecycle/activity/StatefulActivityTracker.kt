/*
 * Registered as activity lifecycle callbacks, it keeps an ordered map from each activity's
 * hashCode to its ActivityState. It also counts started and resumed activities and republishes
 * every callback as a (state, activity) pair on a PublishSubject. Lookups walk the map's key list
 * backwards and return the last-listed live activity that matches. Callbacks and lookups are
 * synchronized on the instance, so subscribers to events are notified while that lock is held.
 */
package lifecycle.activity

import android.app.Activity
import android.os.Bundle
import collections.OrderedMap
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class StatefulActivityTracker : LifecycleCallbacksAdapter(), ActivityTracker {

    override var isChangingConfig: Boolean = false
        private set

    override var startedCount: Int = 0
        private set

    override var resumedCount: Int = 0
        private set

    override val activityCount: Int
        get() = activities.size

    /**
     * An empty state array means any state matches, so this returns the last-listed activity whose
     * weak reference is still alive.
     */
    override val topActivity: Activity?
        get() = findActivityIn(activities, intArrayOf(), null)

    override fun findActivity(state: IntArray, predicate: ((Activity) -> Boolean)?): Activity? {
        return findActivityIn(activities, state.copyOf(), predicate)
    }

    /**
     * 102 is the resumed state.
     */
    override val resumedActivity: Activity?
        get() = findActivityIn(activities, intArrayOf(102), null)

    override fun observeActivities(vararg states: Int): Observable<Activity> {
        // This is evaluated on each subscription, and a null result completes empty. For example,
        // observeActivities() with no states emits the top activity once but never passes a
        // lifecycle event, because the filter below matches nothing.
        val currentActivity = Maybe.fromCallable<Activity> { findActivityIn(activities, states, null) }
        return activityEvents.filter { pair: Pair<Int, Activity> -> states.contains(pair.first) }
            .map(ActivityFromPair)
            .mergeWith(currentActivity)
    }

    override val events: PublishSubject<Pair<Int, Activity>>
        get() = activityEvents

    private val activityEvents = PublishSubject.create<Pair<Int, Activity>>()
    private val activities: OrderedMap<Int, ActivityState>

    init {
        this.activities = OrderedMap()
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activities.put(activity.hashCode(), ActivityState(activity))
        dispatchState(activity, 100)
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        // The entry is removed before dispatch, so the destroyed state 202 is published but never
        // stored.
        activities.remove(activity.hashCode())
        dispatchState(activity, 202)
    }

    // States: 100 created, 101 started, 102 resumed, 200 paused, 201 stopped, 202 destroyed.
    private fun dispatchState(activity: Activity, state: Int) {
        // If there is no entry for this activity, the store is skipped, but the event is still
        // published.
        val activityState = activities.get(activity.hashCode())
        if (activityState != null) {
            activityState.state = state
        }

        activityEvents.onNext(Pair(state, activity))
    }

    @Synchronized
    override fun onActivityPaused(activity: Activity) {
        // Clamped at zero so that a pause without a counted resume cannot drive the count
        // negative.
        --resumedCount
        if (resumedCount < 0) {
            resumedCount = 0
        }
        dispatchState(activity, 200)
    }

    @Synchronized
    override fun onActivityResumed(activity: Activity) {
        ++resumedCount
        dispatchState(activity, 102)
    }

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        ++startedCount
        if (startedCount == 1) {
            val wasChangingConfig = isChangingConfig
        }
        dispatchState(activity, 101)
        // Cleared only after dispatch, so subscribers to the started event still see the flag left
        // by the previous stop.
        isChangingConfig = false
    }

    @Synchronized
    override fun onActivityStopped(activity: Activity) {
        --startedCount
        if (startedCount < 0) {
            startedCount = 0
        }
        // Recorded before dispatch, so subscribers to the stop event can tell a stop caused by a
        // configuration change from a real one.
        isChangingConfig = activity.isChangingConfigurations
        val remainingStarted = startedCount
        dispatchState(activity, 201)
    }

    @Synchronized
    private fun findActivityIn(
        stateMap: OrderedMap<Int, ActivityState>,
        states: IntArray,
        predicate: ((Activity) -> Boolean)?,
    ): Activity? {
        // Example: with keys [a, b, c] where c's activity has been collected, i=2 skips c, and i=1
        // returns b if its state and the predicate match.
        for (i in stateMap.size - 1 downTo 0) {
            val key = stateMap.keyList[i]
            val activityState = stateMap[key]!!
            val activity = activityState.activityRef.get()
            if (activity != null) {
                // Only whether the current state appears in states matters; the found index is not
                // used further.
                if (states.isNotEmpty()) {
                    val currentState = activityState.state
                    var index = -1
                    for (j in states.indices) {
                        if (currentState == states[j]) {
                            index = j
                            break
                        }
                    }
                    if (index < 0) {
                        continue
                    }
                }
                // The predicate runs only on live activities that passed the state filter, and it
                // runs while the lock is held.
                if (predicate == null || predicate(activity)) {
                    return activity
                }
            }
        }
        return null
    }

}
