/*
 * Holds the five components passed in and returns them unchanged from the AdsComponents getters.
 * The default AdsComponents properties read through these getters, so values set here also back
 * AdDependencies.
 */
package app.ads.components

import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.lazy.TimeSource
import app.settings.AdCounters
import app.settings.AdSettings2
import ads.impression.MediationAnalyticsParams

internal class AdsComponentsImpl(
    private val loaders: AdSettings2,
    private val tracker: TimeSource,
    private val provider: GlobalEventTracker,
    private val requestFactory: ConsentEventLogger,
    private val settings: MediationAnalyticsParams
) : AdsComponents {

    /**
     * provider is stored as GlobalEventTracker but returned through the EventConsumer type.
     */
    override fun getProvider(): EventConsumer =
        provider

    override fun getRequestFactory(): ConsentEventLogger =
        requestFactory

    /**
     * loaders is stored as AdSettings2 and returned through the AdCounters type.
     */
    override fun getLoaders(): AdCounters =
        loaders

    override fun getSettings(): MediationAnalyticsParams =
        settings

    override fun getTracker(): TimeSource =
        tracker

}
