/*
 * Turns the current SDK, region, GDPR, CCPA and app consent state into a SyncRequestDto wrapped in
 * an Option, for AnalyticsReporter's debounced pipeline. Checks run in this order: SDK
 * initialized, region known, GDPR data complete, then CCPA known or region not US_CA. The first
 * failed check yields None. Only after every check passes are the DTO sections built, and each
 * section is left null when its own state is UNKNOWN.
 */
package app.sync

import valtetia.PartnerListState
import app.consent.ccpa.CcpaState
import app.consent.gdpr.GdprStatus
import app.consent3.ConsentStatus
import app.vendorlist.VendorListStateInfo
import consent.SyncRequestDto
import app.consent4.Region
import app.vendorlist.legitimateInterestPurposes
import app.vendorlist.legitimateInterestVendors
import util.reactive.None
import util.reactive.Option
import util.reactive.Some

/**
 * Builds a sync request from the current consent state; any unmet precondition gives None
 * instead.
 */
internal class SnapshotBuilder(val analytics: AnalyticsReporter) : (Unit) -> Option<SyncRequestDto> {
    override fun invoke(it: Unit): Option<SyncRequestDto> {
        val request: SyncRequestDto?
        if (!analytics.sdk.isInitialized()) {
            request = null
        } else {
            // The region is read once, so every later check and the region code sent use the same
            // value.
            val region = analytics.regionProvider.region
            if (region == Region.UNKNOWN) {
                request = null
            } else {
                val gdprStatus = analytics.tracker.state
                val gdprData = analytics.tracker.consentData()
                val vendorListState: VendorListStateInfo? = gdprData.vendorListState
                val tcfVersion = analytics.tracker.tcfData().version()
                val language = analytics.tracker.tcfData().language()
                val partnerListState: PartnerListState? = gdprData.partnerListState
                // A known GDPR state needs complete vendor, partner and TCF data
                val gdprIncomplete = if (gdprStatus != GdprStatus.UNKNOWN) {
                    // A vendor list version of -1 or an empty language counts as missing TCF data.
                    vendorListState == null || partnerListState == null || tcfVersion == -1 || language.isEmpty()
                } else {
                    // With GDPR unknown, the request is blocked only in the EU while the session
                    // state is inactive. Outside the EU, an unknown GDPR state still lets a
                    // request through.
                    region == Region.EU && !analytics.sessionState.isActive()
                }
                if (gdprIncomplete) {
                    request = null
                } else {
                    val ccpaState = analytics.billing.state
                    // For example, US_CA with CCPA UNKNOWN gives None, while any other region
                    // proceeds even when CCPA is unknown.
                    if (ccpaState != CcpaState.UNKNOWN || region != Region.US_CA) {
                        val appConsentStatus = analytics.sdk.appConsent().state
                        val appConsentTimestamp = analytics.sdk.appConsent().timestamp()
                        // An unknown app consent leaves the app consent section null instead of
                        // blocking the request.
                        val appConsent = if (appConsentStatus == ConsentStatus.UNKNOWN) {
                            null
                        } else {
                            SyncRequestDto.ConsentEasyDto(
                                appConsentStatus.code,
                                AnalyticsReporter.formatTimestamp(appConsentTimestamp)
                            )
                        }
                        // The session state's activity is sent as 1 or 0.
                        val consentActive = if (analytics.sessionState.isActive()) 1 else 0
                        val gdpr = if (gdprStatus != GdprStatus.UNKNOWN) {
                            // These !! cannot fail, because a known GDPR status only reaches this
                            // point after gdprIncomplete found both lists non-null.
                            val vendorList = vendorListState!!
                            val partnerList = partnerListState!!
                            val gdprTimestamp = analytics.tracker.timestamp()
                            // Partner booleans become 1 or 0, so for example {a=true, b=false} is
                            // sent as {a=1, b=0}.
                            SyncRequestDto.ConsentAdsDto.GdprDto(
                                tcfVersion,
                                language,
                                vendorList.purposes.toBinaryString(),
                                vendorList.legitimateInterestPurposes.toBinaryString(),
                                vendorList.vendors.toBinaryString(),
                                vendorList.legitimateInterestVendors.toBinaryString(),
                                partnerList.partners.mapValues { entry -> if (entry.value) 1 else 0 },
                                AnalyticsReporter.formatTimestamp(gdprTimestamp)
                            )
                        } else {
                            null
                        }
                        // The CCPA section is null when its state is unknown; the opt-out is sent as
                        // 1 or 0.
                        val ccpa = if (ccpaState != CcpaState.UNKNOWN) {
                            SyncRequestDto.ConsentAdsDto.CcpaDto(
                                if (ccpaState.rejected) 1 else 0,
                                AnalyticsReporter.formatTimestamp(analytics.billing.timestamp())
                            )
                        } else {
                            null
                        }
                        // The region code and the active flag travel in the ads section next to
                        // the GDPR and CCPA parts.
                        val consent = SyncRequestDto.ConsentAdsDto(gdpr, ccpa, region.code, consentActive)
                        // App, build, OS and SDK versions come from the device info.
                        request = SyncRequestDto(
                            appConsent,
                            consent,
                            analytics.identity.appVersion,
                            analytics.identity.buildNumber,
                            analytics.identity.osVersion,
                            analytics.identity.sdkVersion
                        )
                    } else {
                        request = null
                    }
                }
            }
        }
        // A built request is wrapped with Some; every null path returns None.
        return if (request != null) Some(request) else None
    }
}
