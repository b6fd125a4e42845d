/*
 * Supplies fixed instances for every DependencyProvider member, taking each one from its
 * constructor.
 */
package app.ads.di

import adconfig.AdConfig
import ads.settings.SettingsComponent
import analytics.tracker.AnalyticsTracker
import analytics.tracker.AnalyticsTrackerImpl
import app.ads.impression.MediationParams
import clock.Clock

internal class DependencyProviderImpl(
    @Suppress("UNUSED_PARAMETER") settingsComponentHolder: SettingsComponent,
    override val calendar: Clock,
    analytics: AnalyticsTrackerImpl,
    override val adConfig: AdConfig,
    override val mediationParams: MediationParams
) : DependencyProvider {

    /**
     * Exposes the concrete tracker through the interface type, so consumers depend only on
     * AnalyticsTracker.
     */
    override val analytics: AnalyticsTracker = analytics
}
