/*
 * Expandable group item holding its purposes; itemId depends only on the constant 4 and id, so
 * toggling isExpanded or isSelected keeps it stable.
 */
package consent.melrano

import melrano.ExpandableItem
import melrano.PurposeLearnMoreItem
import com.google.android.gms.common.internal.Objects

internal data class PurposeGroupItemData(
    override var isExpanded: Boolean,
    var isSelected: Boolean?,
    val id: Int,
    val title: String,
    val description: String,
    val purposes: List<PurposeItemData>
) : PurposeLearnMoreItem(4), ExpandableItem {

    override val itemId: Int = Objects.hashCode(4, id)
}
