package app.vendorlist

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData

/**
 * A vendor of the global vendor list with the purposes it uses by consent or by legitimate interest.
 * policyDate is epoch milliseconds, or null when the list gives none.
 */
data class Vendor(
    val id: Int,
    val name: String,
    val purposes: List<PurposeData>,
    val legIntPurposes: List<PurposeData>,
    val specialPurposes: List<PurposeData>,
    val features: List<PurposeData>,
    val policyUrl: String,
    val policyDate: Long?,
    val deletedDate: String? = null
)
