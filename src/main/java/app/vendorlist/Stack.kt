package app.vendorlist

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData

/**
 * A stack of the global vendor list: a named group of purposes shown as one item.
 */
data class Stack(
    val name: String,
    val purposes: List<PurposeData>,
    val description: String,
    val id: Int
)
