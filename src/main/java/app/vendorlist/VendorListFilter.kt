/*
 * Drops vendors that are deleted, declare no purposes or features, or use a purpose outside the
 * supported sets.
 */
package app.vendorlist

internal object VendorListFilter : (VendorList) -> VendorList {

    override fun invoke(vendorList: VendorList): VendorList {
        // all() is true on an empty list, so a vendor with only features passes, while purposes 1
        // and 2 fail if only 1 is supported.
        val filteredVendors = vendorList.vendors.filter { vendor ->
            vendor.deletedDate == null && (
                    vendor.purposes.isNotEmpty()
                            || vendor.legIntPurposes.isNotEmpty()
                            || vendor.specialPurposes.isNotEmpty()
                            || vendor.features.isNotEmpty()
                    ) && (
                        vendor.purposes.all { it.id in VendorListUtils.supportedPurposeIds }
                                && vendor.legIntPurposes.all { it.id in VendorListUtils.supportedLegIntPurposeIds }
                    )
        }

        return vendorList.copy(vendors = filteredVendors)
    }
}
