package app.vendorlist

/**
 * Data class, so equality and copy cover all five fields.
 */
internal data class VendorListStateInfo(
    val version: Int,
    val purposes: ie.b_2,
    val legIntPurposes: ie.b_2,
    val vendors: ie.b_2,
    val legIntVendors: ie.b_2
)
