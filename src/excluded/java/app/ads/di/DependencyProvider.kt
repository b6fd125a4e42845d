/*
 * Declares the clock, analytics tracker, ad config and mediation parameters that ad components
 * read from one provider.
 */
package app.ads.di

import adconfig.AdConfig
import analytics.tracker.AnalyticsTracker
import app.ads.impression.MediationParams
import clock.Clock

internal interface DependencyProvider {
    val calendar: Clock
    val analytics: AnalyticsTracker
    val adConfig: AdConfig
    val mediationParams: MediationParams
}
