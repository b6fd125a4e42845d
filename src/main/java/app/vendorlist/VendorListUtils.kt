package app.vendorlist

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData

/**
 * The purposes that the consent state covers (the eleven purposes of TCF 2.2: each may be consented
 * to, and the ones that TCF allows to rest on legitimate interest), and the vendor sets that the state's
 * bit vectors are built from.
 */
object VendorListUtils {

    val consentPurposeIds: Set<Int> = (1..11).toSet()

    /** Purpose 1 and purposes 3 to 6 can't rest on legitimate interest. */
    val legIntPurposeIds: Set<Int> = setOf(2, 7, 8, 9, 10, 11)

    val supportedPurposeIds: Set<Int> get() = consentPurposeIds
    val supportedLegIntPurposeIds: Set<Int> get() = legIntPurposeIds
    val purposeIds: Set<Int> get() = consentPurposeIds

    /** The size of a purpose bit vector: the highest purpose id. */
    fun purposeCount(purposes: List<PurposeData>): Int = purposes.maxOfOrNull { it.id } ?: 0

    fun countPurposes(purposes: List<PurposeData>): Int = purposeCount(purposes)

    /** The size of a vendor bit vector: the highest vendor id. */
    fun vendorCount(vendors: List<Vendor>): Int = vendors.maxOfOrNull { it.id } ?: 0

    fun countVendors(vendors: List<Vendor>): Int = vendorCount(vendors)

    /** Vendors that ask consent for at least one purpose. */
    fun consentVendorIds(vendors: List<Vendor>): Set<Int> =
        vendors.filter { it.purposes.isNotEmpty() }.mapTo(LinkedHashSet()) { it.id }

    /** Vendors that rest at least one purpose on legitimate interest. */
    fun legIntVendorIds(vendors: List<Vendor>): Set<Int> =
        vendors.filter { it.legIntPurposes.isNotEmpty() }.mapTo(LinkedHashSet()) { it.id }

    /** Vendors with only special purposes and features: they need no consent, so they are always on. */
    fun alwaysOnVendorIds(vendors: List<Vendor>): Set<Int> =
        vendors.filter { it.purposes.isEmpty() && it.legIntPurposes.isEmpty() }.mapTo(LinkedHashSet()) { it.id }

    fun requiredVendorIds(vendors: List<Vendor>): LinkedHashSet<Int> = LinkedHashSet(alwaysOnVendorIds(vendors))
}

/** The purposes that the ad partners outside the IAB list need, all of them consented, to count as consented. */
object VendorListPurposes {
    val ids: Set<Int> = setOf(1, 3, 4)
}

/** The legitimate-interest bits, under the names that the consent sync reads. */
internal val VendorListStateInfo.legitimateInterestPurposes get() = legIntPurposes

internal val VendorListStateInfo.legitimateInterestVendors get() = legIntVendors
