/*
 * Applies a sync response's TCF and CCPA strings to the GDPR and CCPA consent objects, after
 * probing the event reporter.
 */
package app.sync

import consent.SyncResponseDto

internal class ConfigApplier(val analytics: AnalyticsReporter) : (SyncResponseDto) -> Unit {
    override fun invoke(config: SyncResponseDto) {
        analytics.reporter.probe()
        // Throws IllegalArgumentException when the response has no ads data.
        requireNotNull(config.consentAdsData)
        analytics.tracker.applySyncedData(config.consentAdsData!!.tcfString ?: "")
        analytics.billing.applySyncedData(config.consentAdsData!!.ccpaString!!)
    }
}
