/*
 * Expandable group item holding a nullable selection, an id, a title and its purpose items.
 * getBaseViewType hashes only 4 and the id, so it stays fixed, while equals and hashCode also
 * follow expanded, isSelected, title and purposes.
 */
package melrano

import com.google.android.gms.common.internal.Objects
import consent.ui.Expandable
import consent.ui.ExpandableItem

class PurposeGroupItemData(
    var isSelected: Boolean?,
    val id: Int,
    val title: String,
    purposes: ArrayList<PurposeItemData>
) : ExpandableItem(4), Expandable {

    /**
     * Keeps the caller's own ArrayList behind a read-only type, so later changes to that list show
     * here and change equality.
     */
    val purposes: List<PurposeItemData> = purposes

    private val hash = Objects.hashCode(4, id)

    private var expanded = false

    override var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
        }

    override fun getBaseViewType(): Int = hash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurposeGroupItemData) return false

        // Both mutable flags feed equals and hashCode; toggling either one makes the item unequal
        // to a copy taken before.
        if (expanded != other.expanded) return false
        if (isSelected != other.isSelected) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (purposes != other.purposes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (expanded) 1 else 0
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + title.hashCode()
        result = 31 * result + purposes.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurposeGroupItemData(isExpanded=$expanded, isSelected=$isSelected, id=$id, title=$title, purposes=$purposes)"
    }
}
