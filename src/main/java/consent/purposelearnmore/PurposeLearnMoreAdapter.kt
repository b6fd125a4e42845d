/*
 * Shows the learn-more list as header and text rows. ItemsObserver swaps in a new items list.
 * getItemViewType reads each item's viewType, and onCreateViewHolder turns 0 into a header holder
 * and 1 into a text holder. onBindViewHolder casts the item at that position to the data class
 * that matches the holder and copies its text.
 */
package consent.purposelearnmore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.unity3d.player.R
import consent.ui.ExpandableItem
import databinding.EbConsentPurposeLearnMoreHeaderItemBinding
import databinding.EbConsentPurposeLearnMoreTextItemBinding

class PurposeLearnMoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by ItemsObserver with no per-item diffing, so every assignment must be
     * followed by notifyDataSetChanged.
     */
    var items: List<ExpandableItem> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // The cast holds only while a view type of 0 always belongs to
                // PurposeLearnMoreHeaderData. Another class reporting 0 would throw
                // ClassCastException here.
                holder.binding.textView.text = (items[position] as PurposeLearnMoreHeaderData).text
            }
            is TextViewHolder -> {
                holder.binding.textView.text = (items[position] as PurposeLearnMoreTextData).text
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val itemView = layoutInflater
                    .inflate(R.layout.eb_consent_purpose_learn_more_header_item, parent, false)
                HeaderViewHolder(EbConsentPurposeLearnMoreHeaderItemBinding.bind(itemView))
            }
            1 -> {
                val itemView = layoutInflater
                    .inflate(R.layout.eb_consent_purpose_learn_more_text_item, parent, false)
                TextViewHolder(EbConsentPurposeLearnMoreTextItemBinding.bind(itemView))
            }
            else -> {
                // Any view type other than 0 or 1 ends here, so a new ExpandableItem subclass
                // needs a branch both here and in onBindViewHolder.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
