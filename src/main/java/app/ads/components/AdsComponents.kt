package app.ads.components

import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.lazy.TimeSource
import app.settings.AdCounters
import ads.impression.MediationAnalyticsParams

/**
 * Accessors for the shared services used by the ad code. Each getter takes no arguments.
 */
internal interface AdsComponents {

    fun getProvider(): EventConsumer
    fun getRequestFactory(): ConsentEventLogger
    fun getLoaders(): AdCounters
    fun getSettings(): MediationAnalyticsParams
    fun getTracker(): TimeSource

    /** The components themselves, as the click trackers read them. */
    val dependencies: AdsComponents
        get() = this
}
