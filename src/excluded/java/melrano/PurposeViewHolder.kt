package melrano

import android.view.View
import android.widget.ImageView
import com.lorrafen.consent2.databinding.EbConsentPurposeItemBinding
import consent.ui.ExpandableViewHolder

/**
 * Expandable row: the chevron is the arrow view and dropdownContent is the part that expands and
 * collapses.
 */
class PurposeViewHolder(val binding: EbConsentPurposeItemBinding) :
    ExpandableViewHolder<PurposeItem, MelraNoViewModel>(binding.root) {

    override fun getArrowView(): ImageView = binding.chevron

    override fun getContentView(): View = binding.dropdownContent
}
