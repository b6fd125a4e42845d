/*
 * Gives read-only access to an ActivityState, with timeSpent turned into rounded whole seconds.
 */
package com.adjust.sdk

class ActivityStateProxy(private val activityState: ActivityState) {
    val lastInterval: Long
        get() = activityState.lastInterval

    val sessionCount: Int
        get() = activityState.sessionCount

    val sessionLength: Long
        get() = activityState.sessionLength

    val subSessionCount: Int
        get() = activityState.subsessionCount

    /**
     * Adding 500 before dividing rounds to the nearest second: 1499 gives 1 and 1500 gives 2.
     */
    val timeSpentSeconds: Long
        get() = (activityState.timeSpent + 500) / 1000

    val uuid: String
        get() = activityState.uuid
}
