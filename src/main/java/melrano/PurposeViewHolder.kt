/*
 * Holds one purpose row's binding and gives ExpandableViewHolder the chevron and dropdown content
 * as its arrow and content views.
 */
package melrano

import android.view.View
import android.widget.ImageView
import com.lorrafen.consent2.databinding.EbConsentPurposeItemBinding
import consent.ui.ExpandableViewHolder

class PurposeViewHolder(val binding: EbConsentPurposeItemBinding) :
    ExpandableViewHolder<PurposeItem, MelraNoViewModel>(binding.root) {

    override val arrowView: ImageView get() = binding.chevron

    override val contentView: View get() = binding.dropdownContent
}
