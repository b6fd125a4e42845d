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

  /**
   * Count and view types come only from the differ's current list.
   */
  final override fun getItemCount() = currentItems.size
  final override fun getItemViewType(i: Int) =
      currentItems[i].viewType
}
