/*
 * Snapshots the owner's current consent data into one ConsentInfoImpl: the ad-tracking flag, the
 * region, the CCPA given flag, state and privacy string, and the GDPR state, first-party flag, TC
 * string and partner consent maps. Each call reads every source afresh, and the Unit argument is
 * ignored.
 */
package app.consent2

internal class BuildConsentStateAction(private val owner: ConsentController) : (Unit) -> ConsentInfoImpl {
    override fun invoke(unit: Unit): ConsentInfoImpl {
        val latEnabled = owner.adTracking.latEnabled

        val gdprRegion = owner.regionSource.region

        val isCcpaGiven = owner.ccpaConsent.isGiven
        val ccpaState = owner.ccpaConsent.state
        val iabUSPrivacyString = owner.ccpaConsent.iabCcpaString

        val gdprState = owner.consentDataSource.state
        val hasGdprConsent = owner.consentDataSource.isFirstPartyConsent
        val tcString = owner.consentDataSource.tcString
        val googleConsentMap = owner.consentDataSource.partnerConsentMap
        val iabPartnerConsents = owner.consentDataSource.iabPartnerConsent

        // Arguments are positional: hasGdprConsent is passed before gdprState, the reverse of the
        // order they are read in.
        return ConsentInfoImpl(
            latEnabled,
            gdprRegion,
            isCcpaGiven,
            ccpaState,
            iabUSPrivacyString,
            hasGdprConsent,
            gdprState,
            tcString,
            googleConsentMap,
            iabPartnerConsents
        )
    }
}
