/*
 * Holds the GDPR consent state as a vendor list state and a partner list state, both optional.
 */
package consent3

import valtetia.PartnerListState
import app.vendorlist.VendorListStateInfo

/**
 * Represents state of gdpr consent: vendor list state and ads partner list state.
 */
internal data class GdprConsentStateInfo(val vendorListStateInfo: VendorListStateInfo? = null,
                                val adsPartnerListStateInfo: PartnerListState? = null) {

    val vendorListState: VendorListStateInfo?
        get() = vendorListStateInfo

    val partnerListState: PartnerListState?
        get() = adsPartnerListStateInfo

    /**
     * Rebuilds each part that is present, and a null part stays null. The partner map is copied
     * into a new mutable map, so changes to the copy's map do not reach this instance. The vendor
     * state is made again from its version and the copy() of each set.
     */
    fun copy(): GdprConsentStateInfo {
        val vendorListStateInfoCopy = vendorListStateInfo?.run {
            VendorListStateInfo.create(
                version,
                purposes.copy(),
                legIntPurposes.copy(),
                vendors.copy(),
                legIntVendors.copy()
            )
        }

        val adsPartnerListStateInfoCopy = adsPartnerListStateInfo?.run {
            PartnerListState(boolPartnersConsent = boolPartnersConsent.toMutableMap())
        }

        return GdprConsentStateInfo(
            vendorListStateInfoCopy,
            adsPartnerListStateInfoCopy
        )
    }
}
