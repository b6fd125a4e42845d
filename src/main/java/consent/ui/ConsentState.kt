/*
 * Describes editable consent held as bit sets for purposes, legInt purposes, vendors and legInt
 * vendors, plus a name-keyed map for boolean ads partners. initialize loads everything from a
 * vendor list and a saved state, and clear drops it. isChanged, consentStatus and consentStateInfo
 * report the state derived from those fields.
 */
package consent.ui

import valtetia.AdsBoolPartnerData as BoolPartnerData
import app.vendorlist.Vendor
import app.vendorlist.VendorList
import consent3.ConsentStatus
import consentbits.BitSetConsentBits
import consent3.GdprConsentStateInfo

internal interface ConsentState {
    val purposeIds: Set<Int>
    val legIntPurposeIds: Set<Int>
    val selectableVendorIds: Set<Int>
    val consentStateInfo: GdprConsentStateInfo
    val adsBoolPartnersConsent: MutableMap<String, Boolean>
    val vendorList: List<Vendor>
    val purposesConsent: BitSetConsentBits
    val legIntPurposesConsent: BitSetConsentBits
    val vendorsConsent: BitSetConsentBits
    val legIntVendorsConsent: BitSetConsentBits
    val adsBoolPartnerList: List<BoolPartnerData>
    val isChanged: Boolean
    val consentStatus: ConsentStatus
    val isInitialized: Boolean
    val vendorListInfo: VendorList?
    fun initialize(
        vendorListInfo: VendorList,
        adsBoolPartnerList: List<BoolPartnerData>,
        gdprConsentStateInfo: GdprConsentStateInfo,
        acceptAll: Boolean = false
    )

    fun clear()
    fun applyVendorConsents()
}
