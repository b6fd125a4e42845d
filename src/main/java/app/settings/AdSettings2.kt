package app.settings

import ads.control.InterstitialCallbacks
import ads.impression.AdImpressionInfo
import app.ads.AdFormat2
import app.ads.safety.SafetyInfo
import events.EventsSettings
import app.ads.safety.SafetyInfoImpl
import app.crashdata.CrashMemoryData
import io.reactivex.Observable
import levels.LevelSettingsProvider

/**
 * Gathers every settings contract so a single store object can back ads, crash, revenue, session,
 * A/B group and level settings.
 */
internal interface AdSettings2 : AdCounters, InterstitialCallbacks, LevelSettingsProvider, AdSettings, EventsSettings, AnalyticsSettings {

    // The store's members in the forms that it writes them (the contracts that group them elsewhere declare
    // some of them as properties).
    fun setEnabled(isEnabled: Boolean)
    fun isActive(): Boolean
    fun setSession(state: AdImpressionInfo)
    fun openSession(format: AdFormat2): AdImpressionInfo?
    fun setListener(type: AdFormat2)
    fun setRetryCount(status: Int)
    fun getStatus(): Int
    fun setCallback(data: SafetyInfoImpl)
    fun getState(): SafetyInfo?
    fun reset()
    fun setElapsed(startTime: Long)
    fun getElapsed(): Long
    fun setEuid(version: String)
    fun getEuid(): String?
    /** The time of the last ANR. */
    fun setStartTime(time: Long)
    /** The time of the last ANR; 0 when none is stored. */
    fun getDuration(): Long
    fun getCount2(): Long
    fun setStatus(adFlags: Int)
    fun getStatus2(): Int
    fun getConfig(): CrashMemoryData?
    fun setConfig(data: CrashMemoryData)
    /** The time of the last crash; 0 when none is stored. */
    fun getElapsed2(): Long
    /** The time of the last crash. */
    fun setTimeout(retryDate: Long)
    fun setBannerImpressions(status: Int)
    fun setBannerClicks(clicks: Int)
    fun getObserveCount(): Observable<Long>
}
