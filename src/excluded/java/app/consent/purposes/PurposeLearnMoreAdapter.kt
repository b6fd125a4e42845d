/*
 * Shows a mixed list of header, text and vendor rows on the purpose details screen. The caller
 * replaces items and then notifies the adapter. getItemViewType passes each item's viewType to
 * onCreateViewHolder, which inflates one of three layouts and wraps it in the matching holder.
 * onBindViewHolder then picks its branch by holder class and casts the item at that position to
 * the data class for that kind of row.
 */
package app.consent.purposes

import melrano.PurposeLearnMoreItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.unity3d.player.R
import databinding.HeaderItemBinding
import databinding.TextItemBinding
import databinding.VendorItemBinding

internal class PurposeLearnMoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner replaces this list wholesale, and the adapter keeps no copy, so the owner must
     * call a notify method after each assignment.
     */
    var items: List<PurposeLearnMoreItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The returned value picks the layout in onCreateViewHolder: 0 is header, 1 is text and 3 is
     * vendor; any other value, such as 2, reaches the else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // header
            0 -> {
                val view = inflater.inflate(
                    R.layout.eb_consent_purpose_learn_more_header_item,
                    parent, false
                ) as TextView
                HeaderViewHolder(HeaderItemBinding(view, view))
            }
            // text
            1 -> {
                val view = inflater.inflate(
                    R.layout.eb_consent_purpose_learn_more_text_item,
                    parent, false
                ) as TextView
                TextViewHolder(TextItemBinding(view, view))
            }
            // vendor
            3 -> {
                val view = inflater.inflate(
                    R.layout.eb_consent_purpose_learn_more_partner_item,
                    parent,
                    false
                )
                // viewId always holds the ID of the last lookup tried, so if either result is
                // null, the exception below names that ID's resource.
                var viewId = R.id.consent_state
                val consentState = k4.b_2.a(viewId, view) as TextView?
                if (consentState != null) {
                    viewId = io.bidmachine.R.id.title
                    val title = k4.b_2.a(viewId, view) as TextView?
                    if (title != null) {
                        // The binding is built only when both views were found; the root is cast
                        // to LinearLayout, so the partner layout's root must be one.
                        val binding = VendorItemBinding(
                            view as LinearLayout,
                            consentState,
                            title
                        )
                        return VendorViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(viewId)
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The item class must match the holder made for its view type; a mismatch fails the cast
        // with ClassCastException.
        when (holder) {
            is HeaderViewHolder -> holder.binding.textView.text =
                (item as PurposeLearnMoreHeaderData).text
            is TextViewHolder -> holder.binding.textView.text =
                (item as PurposeLearnMoreTextData).text
            is VendorViewHolder -> {
                item as PurposeLearnMoreVendorItemData
                holder.binding.title.text = item.name
                // When hasConsent is true the label shows the on string, when false the off
                // string, and when null the label is hidden. VISIBLE is set on every bind because
                // a recycled holder may still be GONE from an earlier null item.
                item.hasConsent?.let {
                    holder.binding.consentState.visibility = View.VISIBLE
                    holder.binding.consentState.setText(
                        if (it) R.string.eb_consent_tcf_2_2_on else R.string.eb_consent_tcf_2_2_off
                    )
                } ?: run {
                    holder.binding.consentState.visibility = View.GONE
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
