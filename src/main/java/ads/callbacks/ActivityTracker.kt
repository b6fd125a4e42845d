package ads.callbacks

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Represents tracker for activity lifecycles
 */
interface ActivityTracker {

    /**
     * Gets subject with pairs observable as results
     * Pair is (state, activity)
     */
    val stateSubject: PublishSubject<Pair<Int, Activity>>

    /**
     * Count how many times onStarted() was called subtract how many times onStopped() were called.
     */
    val startedCount: Int

    /**
     * Count how many times onResumed() was called subtract how many times onPaused() were called.
     */
    val resumedCount: Int

    /**
     * Returns true when the most recently stopped [Activity] was changing configurations.
     */
    val isChangingConfigurations: Boolean

    /**
     * Returns the number of alive activities
     */
    val activityCount: Int

    /**
     * Returns the most recently created Activity that is still alive, null otherwise.
     */
    fun findActivity(): Activity?

    /**
     * Observe activities entering one of [states]
     */
    fun observeActivity(vararg states: Int): Observable<Activity>

    /**
     * Returns the Activity that is currently last in RESUMED state, null otherwise.
     */
    fun findResumedActivity(): Activity?

    /**
     * Returns the last alive Activity that is in one of [state], null otherwise.
     */
    fun findActivityInState(vararg state: Int): Activity?

    /** [findResumedActivity], under the name that the banner controller reads. */
    fun getResumedActivity(): Activity? = findResumedActivity()

    /** [findActivityInState], under the name that the banner controller reads. */
    fun getLastActivity(vararg states: Int): Activity? = findActivityInState(*states)

    /** The activities' state changes, (state, activity). */
    fun asObservable(): Observable<Pair<Int, Activity>> = stateSubject
}
