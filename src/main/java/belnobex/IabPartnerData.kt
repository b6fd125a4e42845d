/*
 * Row model for one IAB vendor in the partners list. It carries mutable selection,
 * legitimate-interest and expansion flags that the view model flips in place.
 */
package belnobex

import app.vendorlist.Vendor
import consent.ui.ExpandableItem
import java.util.Objects

/**
 * View representation of iab vendor.
 * @param isSelected Flag if partner isSelected by user.
 * @param isSelectable Flag if partner isSelectable by user.
 * @param vendorData Meta vendor data from iab.
 */
internal class IabPartnerData(
    override var isSelected: Boolean,
    val isSelectable: Boolean,
    var isLegIntSelected: Boolean,
    val vendorData: Vendor,
) : ExpandableItem(3), SelectablePartnerItem {

    /**
     * Depends only on the constant 3 and the vendor id, so it stays the same while the row's flags
     * change. The hash field is read when this is called, after construction.
     */
    override fun getBaseViewType(): Int = hash

    override var isExpanded: Boolean = false

    private val hash = Objects.hash(3, vendorData.id)

    override fun toString(): String {
        return "IabPartnerData(isExpanded=$isExpanded, isSelected=$isSelected, isSelectable=$isSelectable, isLegIntSelected=$isLegIntSelected, vendorData=$vendorData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IabPartnerData) return false

        if (isExpanded != other.isExpanded) return false
        if (isSelected != other.isSelected) return false
        if (isSelectable != other.isSelectable) return false
        if (isLegIntSelected != other.isLegIntSelected) return false
        if (vendorData != other.vendorData) return false

        return true
    }

    /**
     * Includes the mutable flags, so the result changes after a toggle. Example: not expanded,
     * selected, selectable and no legitimate interest give 0, then 1, 32, 992, then 31*992 plus
     * the vendor hash.
     */
    override fun hashCode(): Int {
        var result = if (isExpanded) 1 else 0
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isSelectable) 1 else 0)
        result = 31 * result + (if (isLegIntSelected) 1 else 0)
        result = 31 * result + vendorData.hashCode()
        return result
    }
}
