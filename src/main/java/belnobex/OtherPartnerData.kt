/*
 * Row model for one ads partner outside the IAB list. It has mutable selection and expansion flags
 * and a selectable flag fixed at creation.
 */
package belnobex

import valtetia.AdsBoolPartnerData as BoolPartnerData
import consent.ui.ExpandableItem
import java.util.Objects

/**
 * View representation of non-iab partner.
 * @param isSelected Flag if partner isSelected by user.
 * @param isSelectable Flag if partner isSelectable by user.
 * @param adsPartnerData Meta data about partner.
 */
internal class OtherPartnerData(
    override var isSelected: Boolean,
    val isSelectable: Boolean,
    val adsPartnerData: BoolPartnerData,
) : ExpandableItem(5), SelectablePartnerItem {

    /**
     * Built from the constant 5 and the partner name, so each row is told apart by its name and
     * the value ignores flag changes.
     */
    override fun getBaseViewType(): Int = hash

    override var isExpanded: Boolean = false

    private val hash = Objects.hash(5, adsPartnerData.name)

    override fun toString(): String {
        return "OtherPartnerData(isExpanded=$isExpanded, isSelected=$isSelected, isSelectable=$isSelectable, adsPartnerData=$adsPartnerData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherPartnerData) return false

        if (isExpanded != other.isExpanded) return false
        if (isSelected != other.isSelected) return false
        if (isSelectable != other.isSelectable) return false
        if (adsPartnerData != other.adsPartnerData) return false

        return true
    }

    /**
     * Includes the mutable flags, so the result shifts after a toggle. Example: expanded, not
     * selected and selectable give 1, then 31, 962, then 31*962 plus the data hash.
     */
    override fun hashCode(): Int {
        var result = if (isExpanded) 1 else 0
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isSelectable) 1 else 0)
        result = 31 * result + adsPartnerData.hashCode()
        return result
    }
}
