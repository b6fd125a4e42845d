package app.vendorlist

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData

/**
 * The global vendor list in one language, as VendorListConverter builds it from the downloaded JSON.
 */
data class VendorList(
    val version: Int,
    val language: String,
    val purposes: List<PurposeData>,
    val specialPurposes: List<PurposeData>,
    val features: List<PurposeData>,
    val stacks: List<Stack>,
    val vendors: List<Vendor>
)
