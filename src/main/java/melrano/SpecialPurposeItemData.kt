/*
 * Holds one special purpose row: its id, title, description and underlying PurposeData, plus an
 * expanded flag that starts false and is not a constructor argument. The 5 passed to
 * ExpandableItem matches the view type the adapter maps to SpecialPurposeHolder.
 */
package melrano

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects
import consent.ui.Expandable
import consent.ui.ExpandableItem

class SpecialPurposeItemData(
    val id: Int,
    val title: String,
    val description: String,
    val specialPurposeData: PurposeData
) : ExpandableItem(5), Expandable {

    private var isExpandedFlag: Boolean = false
    override fun getBaseViewType(): Int = hash

    override var isExpanded: Boolean
        get() = isExpandedFlag
        set(value) {
            isExpandedFlag = value
        }

    /**
     * Depends only on the constant 5 and id, so getBaseViewType stays the same as the row expands
     * or collapses.
     */
    val hash: Int =
        Objects.hashCode(
            5,
            id
        )

    override fun toString(): String {
        return "SpecialPurposeItemData(isExpanded=$isExpandedFlag, " +
            "id=$id, " +
            "title=$title, " +
            "description=$description, " +
            "specialPurposeData=$specialPurposeData)"
    }

    /**
     * Equality includes the mutable expanded flag, so two items built from the same values stop
     * being equal once only one of them is expanded.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialPurposeItemData) return false

        if (isExpandedFlag != other.isExpandedFlag) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (specialPurposeData != other.specialPurposeData) return false

        return true
    }

    /**
     * Example: a collapsed item with id 4 gives 0, then 4, then 124 plus the title's hash, with
     * the description and specialPurposeData hashes folded in the same way.
     */
    override fun hashCode(): Int {
        var result = if (isExpandedFlag) 1 else 0
        result = 31 * result + id
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + specialPurposeData.hashCode()
        return result
    }
}
