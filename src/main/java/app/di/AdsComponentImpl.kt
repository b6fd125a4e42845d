/*
 * Implements AdsComponent by keeping the constructor arguments and returning the same instance
 * from each accessor on every call.
 */
package app.di

import ads.impression.MediationAnalyticsParams as ConsentInformation
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.settings.AdSettings
import app.lazy.TimeSource

internal class AdsComponentImpl(
    settings: AdSettings,
    private val timeSource: TimeSource,
    analytics: GlobalEventTracker,
    private val config: ConsentEventLogger,
    private val consent: ConsentInformation
) : AdsComponent {
    /**
     * The GlobalEventTracker is stored under its EventConsumer type, so analytics() exposes only
     * that interface.
     */
    private val analytics: EventConsumer = analytics

    override fun timeSource(): TimeSource = timeSource

    override fun config(): ConsentEventLogger = config

    override fun consent(): ConsentInformation = consent

    override fun analytics(): EventConsumer = analytics
}
