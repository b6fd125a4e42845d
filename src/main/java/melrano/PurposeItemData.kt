/*
 * Holds one purpose row: its expanded, selected and legIntSelected flags plus the PurposeData it
 * shows. The 3 passed to ExpandableItem matches the view type the adapter maps to PurposeHolder.
 */
package melrano

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects
import consent.ui.Expandable
import consent.ui.ExpandableItem

class PurposeItemData(
    private var isExpandedFlag: Boolean,
    var isSelected: Boolean,
    var legIntSelected: Boolean,
    val purposeData: PurposeData
) : ExpandableItem(3), Expandable {

    override fun getBaseViewType(): Int = hash

    override var isExpanded: Boolean
        get() = isExpandedFlag
        set(value) {
            isExpandedFlag = value
        }

    /**
     * Depends only on the constant 3 and purposeData.id, so the base view type stays the same
     * while the flags change, unlike hashCode.
     */
    val hash: Int =
        Objects.hashCode(
            3,
            purposeData.id
        )

    /**
     * Compares every flag, so the same purpose counts as a different item once it is expanded or
     * toggled.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurposeItemData) return false

        if (isExpandedFlag != other.isExpandedFlag) return false
        if (isSelected != other.isSelected) return false
        if (legIntSelected != other.legIntSelected) return false
        if (purposeData != other.purposeData) return false

        return true
    }

    /**
     * Example: isExpanded true, isSelected false and legIntSelected true give 1, then 31, then
     * 962, and finally 29822 plus purposeData's hash, with Int overflow wrapping silently.
     */
    override fun hashCode(): Int {
        var result = if (isExpandedFlag) 1 else 0
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (legIntSelected) 1 else 0)
        result = 31 * result + purposeData.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurposeItemData(" +
            "isExpanded=$isExpandedFlag, " +
            "isSelected=$isSelected, " +
            "legIntSelected=$legIntSelected, " +
            "purposeData=$purposeData)"
    }
}
