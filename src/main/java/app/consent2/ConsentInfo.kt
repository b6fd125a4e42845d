package app.consent2

import app.consent4.Region
import ccpa.CcpaStatus
import consent3.ConsentStatus

/**
 * The consent state that the ad networks get: LAT, region, CCPA (whether it applies, its status and
 * the IAB US privacy string), GDPR (first-party consent, status and TC string) and the ad partners'
 * consent (by partner name: the partners outside the IAB list, and the IAB ones by their vendor's bit).
 */
interface ConsentInfo {
    val latEnabled: Boolean
    val region: Region
    val isCcpaApplied: Boolean
    val ccpaState: CcpaStatus
    val iabUSPrivacyString: String
    val hasGdprConsent: Boolean
    val gdprState: ConsentStatus
    val tcString: String
    val partnerConsentMap: Map<String, Boolean>
    val iabPartnerConsents: Map<String, Boolean>

    /**
     * Whether the ad network [network] (its AdNetwork value) may show personalized ads: not where CCPA
     * applies and the user opted out; everywhere GDPR doesn't apply (a known region outside the EU); else
     * when its partner entry
     * (or its IAB vendor) is consented.
     */
    fun isNetworkConsented(network: String): Boolean
}

/** A snapshot of the consent state, as BuildConsentStateAction takes it. */
data class ConsentInfoImpl(
    override val latEnabled: Boolean,
    override val region: Region,
    override val isCcpaApplied: Boolean,
    override val ccpaState: CcpaStatus,
    override val iabUSPrivacyString: String,
    override val hasGdprConsent: Boolean,
    override val gdprState: ConsentStatus,
    override val tcString: String,
    override val partnerConsentMap: Map<String, Boolean>,
    override val iabPartnerConsents: Map<String, Boolean>
) : ConsentInfo {

    override fun isNetworkConsented(network: String): Boolean = when {
        isCcpaApplied && ccpaState.rejected -> false
        region != Region.EU && region != Region.UNKNOWN -> true
        else -> partnerConsentMap[network] ?: iabPartnerConsents[network] ?: false
    }
}
