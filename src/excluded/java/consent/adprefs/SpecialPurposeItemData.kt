/*
 * A special-purpose list row with an expand flag and fixed text, tagged with item type 5.
 */
package consent.adprefs

import melrano.ExpandableItem
import melrano.PurposeLearnMoreItem
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects

data class SpecialPurposeItemData(
    override var isExpanded: Boolean = false,
    val id: Int,
    val title: String,
    val description: String,
    val specialPurposeData: PurposeData
) : PurposeLearnMoreItem(5), ExpandableItem {

    /**
     * Hashes tag 5 with id, not with specialPurposeData.id. For id 2 this gives 31 × 36 + 2 =
     * 1118.
     */
    override val stableId: Int = Objects.hashCode(5, id)
}
