/*
 * Diffs consent list items by their base view type. Contents count as unchanged only when
 * contentHashes, keyed by view type, holds the new item's hashCode. A missing key yields null,
 * which never equals an Int.
 */
package consent.ui

import androidx.recyclerview.widget.DiffUtil

class ConsentDiffCallback :
    DiffUtil.ItemCallback<ExpandableItem>() {

    var contentHashes: Map<Int, Int> = emptyMap()

    override fun areItemsTheSame(oldItem: ExpandableItem, newItem: ExpandableItem): Boolean =
        oldItem.getBaseViewType() == newItem.getBaseViewType()

    override fun areContentsTheSame(oldItem: ExpandableItem, newItem: ExpandableItem): Boolean {
        return contentHashes[oldItem.getBaseViewType()] == newItem.hashCode()
    }
}
