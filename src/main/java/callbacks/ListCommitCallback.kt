package callbacks

import consent.ui.ExpandableAdapter
import consent.ui.ExpandableItem

/**
 * Runs when a list has been committed to [adapter] ([action] 3: after the ad preferences' list): the adapter
 * keeps the items' content hashes, against which the next list's changed rows are found.
 */
class ListCommitCallback(
    private val adapter: ExpandableAdapter,
    private val items: List<ExpandableItem>,
    private val action: Int
) : Runnable {
    override fun run() = adapter.onListCommitted(items)
}
