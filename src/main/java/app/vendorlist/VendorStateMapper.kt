package app.vendorlist

import consent3.ConsentStatus
import consentbits.BitSetConsentBits

/**
 * The vendor list state as the GDPR consent builds and migrates it: the denied and granted states of a
 * vendor list, and the state carried over to a new vendor list. This is the consent part of the R8-merged
 * class com.google.gson.internal.b_2 (TypeHelpers.kt: its other parts are Kotlin-reflect and ad SDK
 * code, so it stays out of the build).
 */
internal object VendorStateMapper : VendorStateSource {

    // Builds a bit vector of the given size; when enabled, sets the given ids or, without ids, every index from 1.
    private fun m(size: Int, enabled: Boolean, ids: Set<Number>?): BitSetConsentBits {
        val bits = BitSetConsentBits(size)
        if (enabled) {
            if (ids != null) {
                for (id in ids) {
                    bits[id.toInt()] = enabled
                }
            } else {
                for (index in 1..size) {
                    bits[index] = enabled
                }
            }
        }
        return bits
    }

    private fun p(
        data: VendorList,
        purposeConsent: Boolean,
        purposeLegInt: Boolean,
        allVendorConsent: Boolean,
        vendorLegInt: Boolean,
    ): VendorListStateInfo {
        val purposeCount = VendorListUtils.purposeCount(data.purposes)
        val vendorCount = VendorListUtils.vendorCount(data.vendors)
        // The vendor consent vector is always built with enabled = true. So even the
        // all-denied state sets the always-on vendors.
        return VendorListStateInfo(
            data.version,
            m(purposeCount, purposeConsent, VendorListUtils.consentPurposeIds),
            m(purposeCount, purposeLegInt, VendorListUtils.legIntPurposeIds),
            m(
                vendorCount,
                true,
                if (allVendorConsent) VendorListUtils.consentVendorIds(data.vendors)
                else VendorListUtils.alwaysOnVendorIds(data.vendors),
            ),
            m(vendorCount, vendorLegInt, VendorListUtils.legIntVendorIds(data.vendors)),
        )
    }

    /** Everything denied (the always-on vendors aside). */
    override fun toStateInfo(vendorList: VendorList): VendorListStateInfo =
        p(vendorList, false, false, false, false)

    /** Everything granted. */
    override fun toLegIntStateInfo(vendorList: VendorList): VendorListStateInfo =
        p(vendorList, true, true, true, true)

    override fun updateStateInfo(
        status: ConsentStatus,
        current: VendorListStateInfo,
        vendorList: VendorList
    ): VendorListStateInfo {
        val purposeConsents = current.purposes
        val purposeLegInts = current.legIntPurposes
        val vendorConsents = current.vendors
        val vendorLegInts = current.legIntVendors
        // The old vendor vector's size is the boundary. Ids up to it count as known and may keep
        // their earlier choice. Larger ids are treated as vendors that are new in this list.
        val knownVendorCount = vendorConsents.size
        val vendorCount = VendorListUtils.vendorCount(vendorList.vendors)
        val alwaysOnVendors = VendorListUtils.alwaysOnVendorIds(vendorList.vendors)
        val consentVendors = VendorListUtils.consentVendorIds(vendorList.vendors)
        val legIntVendors = VendorListUtils.legIntVendorIds(vendorList.vendors)
        // Both vectors start all clear. Vendor ids missing from the new list are therefore dropped
        // instead of being carried over.
        val newConsents = m(vendorCount, false, null)
        val newLegInts = m(vendorCount, false, null)
        for (vendor in vendorList.vendors) {
            val id = vendor.id
            if (alwaysOnVendors.contains(id)) {
                newConsents[id] = true
            } else if (id <= knownVendorCount) {
                // Known vendor: keep its previous choice only if all its purposes are still allowed.
                // UNKNOWN and REJECTED clear the bit, ACCEPTED sets it, PARTIAL looks at earlier choices.
                if (consentVendors.contains(id)) {
                    newConsents[id] = when (status) {
                        ConsentStatus.UNKNOWN -> false
                        ConsentStatus.ACCEPTED -> true
                        ConsentStatus.REJECTED -> false
                        ConsentStatus.PARTIAL -> vendorConsents[id] && vendor.purposes.all { purposeConsents[it.id] }
                    }
                }
                if (legIntVendors.contains(id)) {
                    newLegInts[id] = when (status) {
                        ConsentStatus.UNKNOWN -> false
                        ConsentStatus.ACCEPTED -> true
                        ConsentStatus.REJECTED -> false
                        ConsentStatus.PARTIAL -> vendorLegInts[id] && vendor.legIntPurposes.all { purposeLegInts[it.id] }
                    }
                }
            } else {
                // New vendor: enabled when all its purposes are allowed.
                if (consentVendors.contains(id)) {
                    newConsents[id] = when (status) {
                        ConsentStatus.UNKNOWN -> false
                        ConsentStatus.ACCEPTED -> true
                        ConsentStatus.REJECTED -> false
                        ConsentStatus.PARTIAL -> vendor.purposes.all { purposeConsents[it.id] }
                    }
                }
                if (legIntVendors.contains(id)) {
                    newLegInts[id] = when (status) {
                        ConsentStatus.UNKNOWN -> false
                        ConsentStatus.ACCEPTED -> true
                        ConsentStatus.REJECTED -> false
                        ConsentStatus.PARTIAL -> vendor.legIntPurposes.all { purposeLegInts[it.id] }
                    }
                }
            }
        }
        // Only the vendor vectors are rebuilt. The purpose vectors pass through from the old state
        // unchanged.
        return VendorListStateInfo.create(
            vendorList.version,
            current.purposes,
            current.legIntPurposes,
            newConsents,
            newLegInts,
        )
    }
}
