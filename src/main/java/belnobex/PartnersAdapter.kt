/*
 * Builds the rows of a RecyclerView list of consent partners: a master checkbox header, an IAB
 * partner header, expandable IAB vendor rows, an other-partner header, expandable other-partner
 * rows and spacer gaps. onCreateViewHolder maps each view-type constant in the companion to a
 * holder class that inflates its own layout. onBindViewHolder then picks a branch by the holder's
 * class and casts the item at the same position in currentItems to the matching data class, so a
 * view type paired with the wrong data class throws a ClassCastException. Switch changes are
 * written straight into the data objects, while toggles, links, learn-more taps and row taps are
 * reported to PartnersViewModel.
 */
package belnobex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.consent.span.ConsentLinkMovementMethod
import app.consent.span.LinkifiedText
import app.view.PurposeTextFormatter
import com.unity3d.player.R
import consent.ui.ExpandableAdapter
import consent.ui.ExpandableViewHolder
import databinding.GapBinding
import databinding.IabPartnerBinding
import databinding.IabPartnerHeaderBinding
import databinding.OtherPartnerBinding
import databinding.OtherPartnerHeaderBinding
import databinding.PartnerHeaderBinding

/**
 * The viewModel is the only field the adapter declares, and it is the receiver of every callback
 * registered in onBindViewHolder.
 */
internal class PartnersAdapter(
    val viewModel: PartnersViewModel
) : ExpandableAdapter() {

    /**
     * The branch is chosen by the holder's runtime class, not by the view type, and the item is
     * read from currentItems with an unchecked cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is PartnerHeaderViewHolder -> {
                val data = currentItems[position] as PartnerHeaderData
                holder.binding.apply {
                    title.setText(data.checkboxTitleId)
                    checkbox.apply {
                        // The old listener is detached before isChecked is restored. Otherwise,
                        // rebinding a recycled checkbox would fire the previous listener and send
                        // a stale value to updateMasterPartnerCheckbox.
                        setOnCheckedChangeListener(null)
                        // A null isSelected is shown as unchecked.
                        isChecked = data.isSelected ?: false
                        setOnCheckedChangeListener { _, newValue ->
                            viewModel.updateMasterPartnerCheckbox(newValue)
                        }
                    }
                }
            }
            holder is IabPartnerHeaderViewHolder -> {
                val data = currentItems[position] as IabPartnerHeaderData
                holder.binding.apply {
                    title.setText(data.titleId)
                    description.apply {
                        // Without a movement method, the link spans in the description would not
                        // react to taps. LinkifiedText wraps the resource text and passes each
                        // tapped link to onLinkClicked.
                        movementMethod = ConsentLinkMovementMethod.getInstance()
                        text = LinkifiedText(context.getText(data.descriptionId)) { link ->
                            viewModel.onLinkClicked(link)
                        }
                    }
                    learnMore.setOnClickListener {
                        viewModel.onLearnMoreClick()
                    }
                }
            }
            holder is IabPartnerViewHolder -> {
                val data = currentItems[position] as IabPartnerData
                holder.binding.apply {
                    val vendor = data.vendorData
                    title.text = vendor.name
                    // A vendor that cannot be selected has its switch removed from the layout with
                    // GONE, whereas other-partner rows keep their switch but disable it.
                    if (data.isSelectable) {
                        mainSwitch.apply {
                            visibility = View.VISIBLE
                            setOnCheckedChangeListener(null)
                            isChecked = data.isSelected
                            // The same detach, restore and reattach order is used here, so
                            // restoring the state does not trigger
                            // updateItemStateAndUpdateMasterCheckbox.
                            setOnCheckedChangeListener { _, newValue ->
                                data.isSelected = newValue
                                // Turning consent off also clears the legitimate-interest flag,
                                // but turning it on leaves that flag unchanged.
                                if (!newValue) data.isLegIntSelected = false
                                // The data object is updated before the view model is called, so
                                // the view model sees the new isSelected and isLegIntSelected
                                // values.
                                viewModel.updateItemStateAndUpdateMasterCheckbox(
                                    data,
                                    newValue
                                )
                            }
                        }
                    } else {
                        mainSwitch.visibility = View.GONE
                    }

                    // The detail sections are refreshed only while the row is expanded. A
                    // collapsed row keeps whatever visibility, text and listeners its previous
                    // binding left on these views.
                    if (data.isExpanded) {
                        // Each of the four purpose groups follows the same rule: the label and its
                        // text are shown together, or both are hidden, so an empty list never
                        // leaves a lone label. For example, a vendor with no purposes but one
                        // feature shows only the features label and text.
                        if (vendor.purposes.isNotEmpty()) {
                            consentPurposesLabel.visibility = View.VISIBLE

                            consentPurposes.apply {
                                visibility = View.VISIBLE
                                text = PurposeTextFormatter.format(vendor.purposes)
                            }
                        } else {
                            consentPurposesLabel.visibility = View.GONE
                            consentPurposes.visibility = View.GONE
                        }

                        if (vendor.legIntPurposes.isNotEmpty()) {
                            legIntPurposesLabel.visibility = View.VISIBLE

                            legIntPurposes.apply {
                                visibility = View.VISIBLE
                                text = PurposeTextFormatter.format(vendor.legIntPurposes)
                            }

                            // The message is built from a format string with the vendor name
                            // inserted.
                            legIntPurposesMessage.apply {
                                visibility = View.VISIBLE
                                text = holder.itemView.context.getString(
                                    R.string.eb_consent_ads_pref_iab_legitimate_interest_message,
                                    vendor.name)
                            }

                            // The switch layout, label, list and message for legitimate interest
                            // appear or disappear as one group, driven only by legIntPurposes.
                            legIntSwitchLayout.visibility = View.VISIBLE

                            legIntSwitch.apply {
                                setOnCheckedChangeListener(null)
                                isChecked = data.isLegIntSelected
                                // The legitimate-interest switch only updates the data object. It
                                // makes no view model call, so the master checkbox is not
                                // recalculated from this switch.
                                setOnCheckedChangeListener { _, newValue ->
                                    data.isLegIntSelected = newValue
                                }
                            }
                        } else {
                            legIntPurposesLabel.visibility = View.GONE
                            legIntPurposesMessage.visibility = View.GONE
                            legIntPurposes.visibility = View.GONE
                            legIntSwitchLayout.visibility = View.GONE
                        }

                        if (vendor.specialPurposes.isNotEmpty()) {
                            specialPurposesLabel.visibility = View.VISIBLE

                            specialPurposes.apply {
                                visibility = View.VISIBLE
                                text = PurposeTextFormatter.format(vendor.specialPurposes)
                            }
                        } else {
                            specialPurposesLabel.visibility = View.GONE
                            specialPurposes.visibility = View.GONE
                        }

                        if (vendor.features.isNotEmpty()) {
                            featuresLabel.visibility = View.VISIBLE

                            features.apply {
                                visibility = View.VISIBLE
                                text = PurposeTextFormatter.format(vendor.features)
                            }
                        } else {
                            featuresLabel.visibility = View.GONE
                            features.visibility = View.GONE
                        }

                        // The privacy link listener is set only while the row is expanded.
                        privacyPolicyLink.setOnClickListener {
                            viewModel.onConsentVendorLinkClick(vendor)
                        }

                    }
                    // The row-tap listener is set on every bind, expanded or not, and passes the
                    // tapped item to onConsentVendorItemClick.
                    holder.itemView.setOnClickListener {
                        viewModel.onConsentVendorItemClick(data)
                    }
                    // bind(data) is called after all of the row's views have been filled.
                    holder.bind(data)
                }
            }
            holder is OtherPartnerHeaderViewHolder -> {
                val data = currentItems[position] as OtherPartnerHeaderData
                holder.binding.apply {
                    title.setText(data.titleId)
                    description.apply {
                        movementMethod = ConsentLinkMovementMethod.getInstance()
                        text = LinkifiedText(context.getText(data.descriptionId)) { link ->
                            viewModel.onLinkClicked(link)
                        }
                    }
                }
            }
            holder is OtherPartnerViewHolder -> {
                val data = currentItems[position] as OtherPartnerData
                val adsPartner = data.adsPartnerData
                holder.binding.apply {
                    title.apply {
                        // The title and description come from string resource ids stored in
                        // adsPartnerData.
                        text = context.getString(adsPartner.titleResId)
                    }
                    description.text = title.context.getString(adsPartner.descriptionResId)
                    mainSwitch.apply {
                        // Unlike IAB rows, a non-selectable partner still shows its switch, but
                        // the switch is disabled.
                        isEnabled = data.isSelectable
                        setOnCheckedChangeListener(null)
                        isChecked = data.isSelected
                        // The listener is detached, the state restored and the listener
                        // reattached, as in the other rows, so rebinding does not call back.
                        setOnCheckedChangeListener { _, newValue ->
                            data.isSelected = newValue
                            // Only unchecking reaches the view model. Checking the switch just
                            // sets isSelected on the data object.
                            if (!newValue) viewModel.isDisagreeToConsentFor(data)
                        }
                    }

                    // As with IAB rows, the privacy link is wired only for an expanded row, and
                    // the row-tap listener below is set on every bind.
                    if (data.isExpanded) {
                        privacyPolicyLink.setOnClickListener {
                            viewModel.onConsentPartnerLinkClick(data)
                        }
                    }
                    holder.itemView.setOnClickListener {
                        viewModel.onConsentPartnerItemClick(data)
                    }
                    holder.bind(data)
                }
            }
            holder is GapViewHolder -> {
                val data = currentItems[position] as GapData
                val context = holder.binding.root.context
                val gap = holder.binding.gap
                val params = gap.layoutParams
                // data.height is a dimension resource id, which is converted here to whole pixels
                // for the spacer's height.
                params.height = context.resources.getDimensionPixelSize(data.height)
                // The params object is assigned back so the view picks up the new height.
                gap.layoutParams = params
            }
        }
    }

    /**
     * Each of the six companion constants produces its own holder class. Any other viewType throws
     * NoWhenBranchMatchedException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PARTNER_HEADER_ITEM_TYPE -> {
                PartnerHeaderViewHolder(parent)
            }
            IAB_PARTNER_HEADER_ITEM_TYPE -> {
                IabPartnerHeaderViewHolder(parent)
            }
            IAB_PARTNER_ITEM_TYPE -> {
                IabPartnerViewHolder(parent)
            }
            OTHER_PARTNER_HEADER_ITEM_TYPE -> {
                OtherPartnerHeaderViewHolder(parent)
            }
            OTHER_PARTNER_ITEM_TYPE -> {
                OtherPartnerViewHolder(parent)
            }

            GAP_ITEM_TYPE -> {
                GapViewHolder(parent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * This holder inflates through its binding class, while every other holder inflates its layout
     * with attachToRoot false and then binds to itemView.
     */
    class PartnerHeaderViewHolder private constructor(val binding: PartnerHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup): this(
            PartnerHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    class IabPartnerHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.eb_consent_iab_partner_header,
            parent,
            false
        )
    ) {
        val binding = IabPartnerHeaderBinding.bind(itemView)
    }

    /**
     * The inflated root is cast to ConstraintLayout, so the layout's root must be one or
     * construction throws a ClassCastException.
     */
    class IabPartnerViewHolder(parent: ViewGroup) :
        ExpandableViewHolder<IabPartnerData, PartnersViewModel>(
            LayoutInflater.from(parent.context).inflate(
                R.layout.eb_consent_iab_partner_item,
                parent,
                false
            ) as ConstraintLayout
        ) {
        /**
         * binding is created once per holder and reused each time the row is rebound.
         */
        val binding = IabPartnerBinding.bind(itemView)

        /**
         * contentView and arrowView are read from the binding on every access and return the row's
         * dropdown content and chevron.
         */
        override val contentView: View get() = binding.dropdownContent

        override val arrowView: ImageView get() = binding.chevron
    }

    class OtherPartnerHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.eb_consent_other_partner_header,
            parent,
            false
        )
    ) {
        val binding = OtherPartnerHeaderBinding.bind(itemView)
    }

    class OtherPartnerViewHolder(parent: ViewGroup) :
        ExpandableViewHolder<OtherPartnerData, PartnersViewModel>(
            LayoutInflater.from(parent.context).inflate(
                R.layout.eb_consent_other_partner_item,
                parent,
                false
            ) as ConstraintLayout
        ) {
        val binding = OtherPartnerBinding.bind(itemView)
        /**
         * This holder stores the dropdown and chevron views in fields when it is created, and its
         * contentView and arrowView overrides return those fields.
         */
        val dropdownContent: LinearLayout = binding.dropdownContent
        val chevron:ImageView = binding.chevron

        override val contentView: View get() = dropdownContent

        override val arrowView: ImageView get() = chevron
    }

    class GapViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
            R.layout.eb_consent_gap_item,
            parent,
            false)
    ) {
        /**
         * Only the gap view inside this binding is resized. Its height is rewritten on every bind.
         */
        val binding = GapBinding.bind(itemView)
    }

    /**
     * The view-type values 1 to 6 must stay distinct, because onCreateViewHolder tells the holder
     * classes apart by these numbers alone.
     */
    companion object {
        const val PARTNER_HEADER_ITEM_TYPE = 1
        const val IAB_PARTNER_HEADER_ITEM_TYPE = 2
        const val IAB_PARTNER_ITEM_TYPE = 3
        const val OTHER_PARTNER_HEADER_ITEM_TYPE = 4
        const val OTHER_PARTNER_ITEM_TYPE = 5
        const val GAP_ITEM_TYPE = 6
    }
}
