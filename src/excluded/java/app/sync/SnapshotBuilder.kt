package app.sync

import valtetia.PartnerListState
import app.consent.ccpa.CcpaState
import app.consent.gdpr.GdprStatus
import app.consent2.ConsentStatus
import app.vendorlist.VendorListStateInfo
import consent.SyncRequestDto
import app.consent4.Region

/**
 * Builds a sync request from the current consent state; any unmet precondition gives pg.a_2.a
 * instead.
 */
class SnapshotBuilder(val analytics: AnalyticsReporter) : (Unit) -> pg.b_2<SyncRequestDto> {
    override fun invoke(it: Unit): pg.b_2<SyncRequestDto> {
        val request: SyncRequestDto?
        if (!analytics.sdk.isInitialized()) {
            request = null
        } else {
            val region = analytics.regionProvider.getRegion()
            // An unknown region also gives no request.
            if (region == Region.UNKNOWN) {
                request = null
            } else {
                val gdprStatus = analytics.tracker.getState()
                val gdprData = analytics.tracker.consentData()
                val vendorListState: VendorListStateInfo? = gdprData.vendorListState
                val tcfVersion = analytics.tracker.tcfData().version()
                val tcString = analytics.tracker.tcfData().tcString()
                val partnerListState: PartnerListState? = gdprData.partnerListState
                // A known GDPR state needs complete vendor, partner and TCF data
                val gdprIncomplete = if (gdprStatus != GdprStatus.UNKNOWN) {
                    // A TCF version of -1 or an empty tcString counts as missing TCF data.
                    vendorListState == null || partnerListState == null || tcfVersion == -1 || tcString.isEmpty()
                } else {
                    gdprStatus != GdprStatus.UNKNOWN && region == Region.EU && !analytics.sessionState.isActive()
                }
                if (gdprIncomplete) {
                    request = null
                } else {
                    val ccpaState = analytics.billing.getState()
                    // In US_CA the CCPA state must be known; in other regions an unknown CCPA
                    // state is allowed.
                    if (ccpaState != CcpaState.UNKNOWN || region != Region.US_CA) {
                        val appConsentStatus = analytics.sdk.appConsent().getState()
                        val appConsentTimestamp = analytics.sdk.appConsent().timestamp()
                        // An unknown app consent is sent as null rather than blocking the request.
                        val appConsent = if (appConsentStatus == ConsentStatus.UNKNOWN) {
                            null
                        } else {
                            SyncRequestDto.AppConsentDto(
                                appConsentStatus.code,
                                AnalyticsReporter.formatTimestamp(appConsentTimestamp)
                            )
                        }
                        // An active session state is sent as 1, otherwise 0.
                        val consentActive = if (analytics.sessionState.isActive()) 1 else 0
                        val gdpr = if (gdprStatus != GdprStatus.UNKNOWN) {
                            // Cannot be null here: a known GDPR status passed the completeness
                            // check above.
                            val vendorList = vendorListState!!
                            val partnerList = partnerListState!!
                            val gdprTimestamp = analytics.tracker.timestamp()
                            // Partner flags are sent as numbers, so true becomes 1 and false
                            // becomes 0.
                            SyncRequestDto.ConsentDto.GdprDto(
                                tcfVersion,
                                tcString,
                                com.google.gson.internal.c_2.s(vendorList.purposes),
                                com.google.gson.internal.c_2.s(vendorList.legitimateInterestPurposes),
                                com.google.gson.internal.c_2.s(vendorList.vendors),
                                com.google.gson.internal.c_2.s(vendorList.legitimateInterestVendors),
                                partnerList.partners.mapValues { entry -> if (entry.value) 1 else 0 },
                                AnalyticsReporter.formatTimestamp(gdprTimestamp)
                            )
                        } else {
                            null
                        }
                        // The CCPA section is null when its state is unknown; isApplied is sent as
                        // 1 or 0.
                        val ccpa = if (ccpaState != CcpaState.UNKNOWN) {
                            SyncRequestDto.ConsentDto.CcpaDto(
                                if (ccpaState.isApplied) 1 else 0,
                                AnalyticsReporter.formatTimestamp(analytics.billing.timestamp())
                            )
                        } else {
                            null
                        }
                        // A GDPR or CCPA section whose state is unknown stays null in the consent
                        // body.
                        val consent = SyncRequestDto.ConsentDto(gdpr, ccpa, region.code, consentActive)
                        request = SyncRequestDto(
                            appConsent,
                            consent,
                            analytics.identity.osVersion,
                            analytics.identity.appVersion,
                            analytics.identity.packageName,
                            analytics.identity.deviceModel
                        )
                    } else {
                        request = null
                    }
                }
            }
        }
        // A built request is wrapped with pg.k_2; every null path returns pg.a_2.a.
        return if (request != null) pg.k_2(request) else pg.a_2.a
    }
}
