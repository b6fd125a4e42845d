package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout eb_consent_purpose_learn_more_header_item, whose root is the text view itself.
 */
class EbConsentPurposeLearnMoreHeaderItemBinding(
    val rootView: TextView,
    val textView: TextView
) : ViewBinding {

    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): EbConsentPurposeLearnMoreHeaderItemBinding {
            if (view !is TextView) throw NullPointerException("rootView")
            return EbConsentPurposeLearnMoreHeaderItemBinding(view, view)
        }
    }
}
