package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.unity3d.player.R

// View bindings of the partners rows (belnobex.PartnersAdapter).

/** Layout eb_consent_partner_header: the "enable all" row of the partners. */
class PartnerHeaderBinding(private val rootView: View, val title: TextView, val checkbox: CompoundButton) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflated for the list that [parent] is, not attached to it (the list adds its rows). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PartnerHeaderBinding {
            val view = inflater.inflate(R.layout.eb_consent_partner_header, parent, false)
            return PartnerHeaderBinding(view, view.requireChildView(R.id.title), view.requireChildView(R.id.checkbox))
        }
    }
}

/** Layout eb_consent_iab_partner_header. */
class IabPartnerHeaderBinding(private val rootView: View, val title: TextView, val description: TextView, val learnMore: View) :
    ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = IabPartnerHeaderBinding(
            view, view.requireChildView(R.id.title), view.requireChildView(R.id.description), view.requireChildView(R.id.learnMore)
        )
    }
}

/** Layout eb_consent_iab_partner_item: an IAB vendor. */
class IabPartnerBinding(
    private val rootView: View,
    val title: TextView,
    val mainSwitch: CompoundButton,
    val consentPurposesLabel: TextView,
    val consentPurposes: TextView,
    val legIntPurposesLabel: TextView,
    val legIntPurposes: TextView,
    val legIntPurposesMessage: TextView,
    val legIntSwitchLayout: View,
    val legIntSwitch: CompoundButton,
    val specialPurposesLabel: TextView,
    val specialPurposes: TextView,
    val featuresLabel: TextView,
    val features: TextView,
    val privacyPolicyLink: TextView,
    val dropdownContent: View,
    val chevron: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = IabPartnerBinding(
            view, view.requireChildView(R.id.title), view.requireChildView(R.id.mainSwitch),
            view.requireChildView(R.id.consentPurposesLabel), view.requireChildView(R.id.consentPurposes),
            view.requireChildView(R.id.legIntPurposesLabel), view.requireChildView(R.id.legIntPurposes),
            view.requireChildView(R.id.legIntPurposesMessage), view.requireChildView(R.id.legIntSwitchLayout),
            view.requireChildView(R.id.legIntSwitch), view.requireChildView(R.id.specialPurposesLabel),
            view.requireChildView(R.id.specialPurposes), view.requireChildView(R.id.featuresLabel),
            view.requireChildView(R.id.features), view.requireChildView(R.id.privacyPolicyLink),
            view.requireChildView(R.id.dropdownContent), view.requireChildView(R.id.chevron)
        )
    }
}

/** Layout eb_consent_other_partner_header. */
class OtherPartnerHeaderBinding(private val rootView: View, val title: TextView, val description: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) =
            OtherPartnerHeaderBinding(view, view.requireChildView(R.id.title), view.requireChildView(R.id.description))
    }
}

/** Layout eb_consent_other_partner_item: an ad partner outside the IAB list. */
class OtherPartnerBinding(
    private val rootView: View,
    val title: TextView,
    val description: TextView,
    val mainSwitch: CompoundButton,
    val privacyPolicyLink: TextView,
    val dropdownContent: LinearLayout,
    val chevron: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = OtherPartnerBinding(
            view, view.requireChildView(R.id.title), view.requireChildView(R.id.description),
            view.requireChildView(R.id.mainSwitch), view.requireChildView(R.id.privacyPolicyLink),
            view.requireChildView(R.id.dropdownContent), view.requireChildView(R.id.chevron)
        )
    }
}

/** Layout eb_consent_gap_item: a gap between sections. */
class GapBinding(private val rootView: View, val gap: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = GapBinding(view, view.requireChildView(R.id.gap))
    }
}
