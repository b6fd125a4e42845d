package valtetia

import consent3.ConsentStatus
import app.vendorlist.VendorListStateInfo

/**
 * Resolves the consent state of the bool partners.
 */
internal interface PartnerConsentResolver {

    /**
     * Takes only the partner list, with no prior state or consent status.
     */
    fun grantAll(partners: List<String>): AdsPartnerListStateInfo

    /**
     * Like grantAll, builds a state from the partner list alone.
     */
    fun revokeAll(partners: List<String>): AdsPartnerListStateInfo

    /**
     * Updates the partner list state
     *
     * @param status      Consent status
     * @param state       Vendor list state info
     * @param boolState   Current partner list state
     * @param grantAll    true if each partner is allowed
     * @param partners    Known bool partners
     */
    fun update(
        status: ConsentStatus,
        state: VendorListStateInfo,
        boolState: AdsPartnerListStateInfo,
        grantAll: Boolean,
        partners: List<String>
    ): AdsPartnerListStateInfo

}
