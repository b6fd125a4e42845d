package ads.callbacks

import android.app.Activity
import ir.d_2
import vq.b0_2

/**
 * Represents tracker for activity lifecycles
 */
interface ActivityTracker {

    /**
     * Gets subject with pairs observable as results
     * Pair is (state, activity)
     */
    val stateSubject: d_2<Pair<Int, Activity>>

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
    fun observeActivity(vararg states: Int): b0_2<Activity>

    /**
     * Returns the Activity that is currently last in RESUMED state, null otherwise.
     */
    fun findResumedActivity(): Activity?

    /**
     * Returns the last alive Activity that is in one of [state], null otherwise.
     */
    fun findActivityInState(vararg state: Int): Activity?
}
