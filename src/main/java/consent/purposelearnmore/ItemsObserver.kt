/*
 * Feeds each new item list into the adapter and redraws the whole list, not single rows.
 */
package consent.purposelearnmore

import consent.ui.ExpandableItem

class ItemsObserver(
    private val adapter: PurposeLearnMoreAdapter
) : (List<ExpandableItem>) -> Unit {
    override fun invoke(items: List<ExpandableItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
