package valtetia

import app.vendorlist.VendorListStateInfo
import consent3.ConsentStatus

/**
 * The consent state of the ad partners outside the IAB list: all granted, all revoked, or carried over
 * to a new partner list — accepted grants every partner, rejected revokes every one, and otherwise a
 * known partner keeps its choice while a new one is granted when the consent covers every purpose that
 * ads need ([grantAll]).
 */
internal object PartnerConsentMapper : PartnerConsentResolver {

    override fun grantAll(partners: List<String>): AdsPartnerListStateInfo =
        AdsPartnerListStateInfo(partners.associateWith { true })

    override fun revokeAll(partners: List<String>): AdsPartnerListStateInfo =
        AdsPartnerListStateInfo(partners.associateWith { false })

    override fun update(
        status: ConsentStatus,
        state: VendorListStateInfo,
        boolState: AdsPartnerListStateInfo,
        grantAll: Boolean,
        partners: List<String>
    ): AdsPartnerListStateInfo = when (status) {
        ConsentStatus.ACCEPTED -> grantAll(partners)
        ConsentStatus.REJECTED -> revokeAll(partners)
        ConsentStatus.UNKNOWN, ConsentStatus.PARTIAL ->
            AdsPartnerListStateInfo(partners.associateWith { boolState.boolPartnersConsent[it] ?: grantAll })
    }
}
