/*
 * Holds the header-item binding so the adapter can set its text view.
 */
package consent.purposelearnmore

import androidx.recyclerview.widget.RecyclerView
import databinding.EbConsentPurposeLearnMoreHeaderItemBinding

class HeaderViewHolder(val binding: EbConsentPurposeLearnMoreHeaderItemBinding) :
    RecyclerView.ViewHolder(binding.rootView)
