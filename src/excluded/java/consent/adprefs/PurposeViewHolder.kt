/*
 * Holds the purpose row binding and hands its chevron and dropdown views to the shared holder
 * base, reading them from the binding on each access.
 */
package consent.adprefs

import android.view.View
import android.widget.ImageView
import melrano.PurposeViewHolderBase
import consent.adprefs.databinding.PurposeItemBinding

class PurposeViewHolder(
    val binding: PurposeItemBinding
) : PurposeViewHolderBase<PurposeItemData, MelraNoViewModel>(binding.root) {

    override val chevron: ImageView
        get() = binding.chevron

    override val dropdownContent: View
        get() = binding.dropdownContent
}
