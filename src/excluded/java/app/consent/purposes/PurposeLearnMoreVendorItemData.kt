/*
 * Describes one vendor row with a name and an optional consent flag.
 */
package app.consent.purposes

import melrano.PurposeLearnMoreItem
import com.google.android.gms.common.internal.Objects

/**
 * Item with vendor data.
 */
internal data class PurposeLearnMoreVendorItemData(
    val vendorId: Int,
    val name: String,
    val hasConsent: Boolean?
) : PurposeLearnMoreItem(3) {

    /**
     * Computed once from the constant 3 and vendorId, so getItemId stays the same for one vendor
     * whatever its name or consent.
     */
    private val cachedHash = Objects.hashCode(3, vendorId)

    override fun getItemId() = cachedHash
}
