/*
 * Wraps one PurposeData as an expandable list item with a mutable expanded flag. getBaseViewType
 * returns a hash of 6 and the feature id, which is equal for any items with equal ids, while
 * equals and hashCode compare the expanded flag and the whole data.
 */
package melrano

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects
import consent.ui.Expandable
import consent.ui.ExpandableItem

class FeatureItemData(
    val featureData: PurposeData
) : ExpandableItem(6), Expandable {

    private val hash = Objects.hashCode(6, featureData.id)

    private var expanded = false

    override var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
        }

    override fun getBaseViewType(): Int = hash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureItemData) return false

        // Expanding or collapsing changes equals and hashCode, so the item no longer equals a copy
        // made before the change.
        if (expanded != other.expanded) return false
        if (featureData != other.featureData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (expanded) 1 else 0
        result = 31 * result + featureData.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeatureItemData(isExpanded=$expanded, featureData=$featureData)"
    }
}
