/*
 * Declares the contract for a session object: getters and setters for durations, times, status,
 * safety info and crash memory data, plus reset, an isActive flag and a way to open a session. No
 * implementation appears here, so callers depend only on these signatures.
 */
package app.session2

import ads.impression.AdImpressionInfo
import app.ads.AdFormat2
import app.ads.safety.SafetyInfo
import app.ads.safety.SafetyInfoImpl
import app.crashdata.CrashMemoryData

internal interface SessionHost {
    fun getDuration(
    ): Long

    fun getState2(
    ): SafetyInfo

    fun getElapsed(
    ): Long

    fun getStatus2(
    ): Int

    fun getConfig(
    ): CrashMemoryData

    fun setEnabled(
        anEnabled: Boolean
    )

    fun setStartTime(
        aStartTime: Long
    )

    fun setTimeout(
        aTimeout: Long
    )

    fun setSession(
        aSession: AdImpressionInfo
    )

    fun setListener(
        aListener: AdFormat2
    )

    fun setCallback(
        aCallback: SafetyInfoImpl
    )

    fun setRetryCount(
        aRetryCount: Int
    )

    fun setConfig(
        aConfig: CrashMemoryData
    )

    fun reset(
    )

    /**
     * Takes an AdFormat2 key and returns an AdImpressionInfo, the same type that setSession
     * accepts.
     */
    fun openSession(
        aSessionKey: AdFormat2
    ): AdImpressionInfo

    val isActive: Boolean
}
