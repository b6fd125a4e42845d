/*
 * Maps the AdDependencies properties onto the component getters. An implementation then supplies
 * only the five getters, and preferences, reporter, networkSettings and placementConfig follow
 * from them.
 */
package app.ads.components

import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.lazy.TimeSource
import app.settings.AdCounters
import ads.impression.MediationAnalyticsParams

internal interface AdsComponents : app.dependencies.AdDependencies {

    fun getProvider(): EventConsumer
    fun getRequestFactory(): ConsentEventLogger
    fun getLoaders(): AdCounters
    fun getSettings(): MediationAnalyticsParams
    fun getTracker(): TimeSource

    /**
     * Each property calls its getter on every access, so it always reflects the current
     * implementation.
     */
    override val preferences: TimeSource
        get() = getTracker()

    override val reporter: EventConsumer
        get() = getProvider()

    override val networkSettings: ConsentEventLogger
        get() = getRequestFactory()

    override val placementConfig: MediationAnalyticsParams
        get() = getSettings()

    /** The components themselves, as the click trackers read them. */
    val dependencies: AdsComponents
        get() = this
}
