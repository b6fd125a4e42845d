/*
 * Holds the text-item binding so the adapter can set its text view.
 */
package consent.purposelearnmore

import androidx.recyclerview.widget.RecyclerView
import databinding.EbConsentPurposeLearnMoreTextItemBinding

class TextViewHolder(val binding: EbConsentPurposeLearnMoreTextItemBinding) :
    RecyclerView.ViewHolder(binding.rootView)
