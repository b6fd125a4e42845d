/*
 * Holds a vendor list version with bit sets for purposes, vendors and their legitimate-interest
 * counterparts.
 */
package app.vendorlist

import consentbits.BitSetConsentBits

internal data class VendorListStateInfo(
    val version: Int,
    val purposes: BitSetConsentBits,
    val legIntPurposes: BitSetConsentBits,
    val vendors: BitSetConsentBits,
    val legIntVendors: BitSetConsentBits
) {
    companion object {
        val create = ::VendorListStateInfo
    }
}
