package consent.ui

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

abstract class ExpandableAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val diffCallback = ConsentDiffCallback()

  /**
   * Created on first use. AdapterListUpdateCallback passes the differ's computed changes to this
   * adapter's notify methods.
   */
  private val differHolder by lazy {
    val dm = AdapterListUpdateCallback(this)
    val cfg = AsyncDifferConfig.Builder(diffCallback).build()
    AsyncListDiffer<ExpandableItem>(dm, cfg)
  }

  val currentItems: List<ExpandableItem>
    get() = differHolder.currentList

  /** The differ that takes each new list. */
  val differ: AsyncListDiffer<ExpandableItem>
    get() = differHolder

  /**
   * Keeps the content hashes of the list just committed, so that the next list's rows whose items changed in
   * place (the view models change their items and submit them again) are found and bound again.
   */
  fun onListCommitted(items: List<ExpandableItem>) {
    diffCallback.contentHashes = items.associate { it.getBaseViewType() to it.hashCode() }
  }

  /**
   * Count and view types come only from the differ's current list.
   */
  final override fun getItemCount() = currentItems.size
  final override fun getItemViewType(i: Int) =
      currentItems[i].viewType
}
