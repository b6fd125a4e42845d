/*
 * Backs the ad-preferences consent list in a RecyclerView, turning a mixed list of rows into eight
 * holder types keyed by view type numbers 0 to 7. onCreateViewHolder inflates the binding for each
 * type, and for the description row also builds its linked text once. onBindViewHolder then casts
 * the holder and the item at the same position to the pair that type expects, and fills in texts,
 * switches and click listeners. User actions are forwarded to PurposesViewModel, which owns the
 * data. The only data the adapter changes itself is the items' expanded flags, set when the
 * legitimate interest link is tapped, after which it asks the view model to update the items.
 */
package consent.adprefs

import melrano.BaseItemAdapter
import melrano.PurposeItemDecoration
import melrano.PurposeViewHolderBase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.linkspan.LinkMovementHandler
import app.linkspan.LinkTextBuilder
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import com.unity3d.player.R
import consent.adprefs.databinding.AdPrefsDescriptionBinding
import consent.adprefs.databinding.AdPrefsFooterBinding
import consent.adprefs.databinding.AdPrefsLabelBinding
import consent.adprefs.databinding.FeatureItemBinding
import consent.adprefs.databinding.PurposeRowBinding
import consent.adprefs.databinding.SelectAllBinding

/**
 * The view model is shared by every holder and by the nested purpose lists. The item at each
 * position must be of the class its view type expects, because binding casts both the holder and
 * the item without checking; a mismatch throws ClassCastException.
 */
class PurposesAdapter(
    private val viewModel: PurposesViewModel
) : melrano.BaseItemAdapter() {

    /**
     * Each view type number maps to one binding and one holder. Types 3, 4 and 5 all inflate
     * PurposeRowBinding but get different holder classes, so each binds its own item class. Any
     * number outside 0 to 7 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = SelectAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SelectAllViewHolder(binding)
            }
            0 -> {
                val binding =
                    AdPrefsDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Installed as the movement method so that taps on links in the description text
                // can reach the link callback built below.
                binding.root.movementMethod = LinkMovementHandler.instance
                // The text is chosen once, when the holder is created: the enable description when
                // latProvider is not enabled, the disable description otherwise. That is why
                // binding type 0 sets nothing.
                val text = binding.root.context.getText(
                    if (!viewModel.latProvider.isEnabled) {
                        R.string.eb_consent_ads_pref_privacy_tracking_enable_dsc
                    } else {
                        R.string.eb_consent_ads_pref_privacy_tracking_disable_dsc
                    }
                )
                // Tapping the legitimate interest link expands every item that offers it
                binding.root.text = LinkTextBuilder(text) { link ->
                    if (LinkAction.parse(link) == LinkAction.ScreenAction.open_leg_int) {
                        // Example: a plain purpose with legIntAvailable is expanded. A group whose
                        // three purposes include two with legIntAvailable expands those two and
                        // the group itself. A group with none stays as it was.
                        viewModel.items.forEach { item ->
                            when (item) {
                                is PurposeItemData -> {
                                    if (item.legIntAvailable) {
                                        item.expanded = true
                                    }
                                }
                                is PurposeGroupItemData -> {
                                    // The flag makes sure a group is only opened when at least one
                                    // of its purposes was expanded, so groups with nothing to show
                                    // stay collapsed.
                                    var updatedGroup = false
                                    item.purposes.filter { it.legIntAvailable }.forEach {
                                        it.expanded = true
                                        updatedGroup = true
                                    }
                                    if (updatedGroup) {
                                        item.expanded = true
                                    }
                                }
                            }
                        }
                        // Called once, after every flag has been set, rather than once per item.
                        viewModel.updateItems()
                    }
                }
                DescriptionViewHolder(binding)
            }
            2 -> {
                val binding =
                    AdPrefsLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LabelViewHolder(binding)
            }
            3 -> {
                val binding =
                    PurposeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PurposeViewHolder(binding)
            }
            4 -> {
                val binding =
                    PurposeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PurposeGroupViewHolder(binding)
            }
            5 -> {
                val binding =
                    PurposeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialPurposeViewHolder(binding)
            }
            6 -> {
                val binding =
                    FeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FeatureViewHolder(binding)
            }
            7 -> {
                val binding =
                    AdPrefsFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(binding)
            }
            else -> throw vt.h_2()
        }
    }

    /**
     * The holder is looked up by its own itemViewType, so the cast of items[position] must match
     * the class that onCreateViewHolder paired with that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                val selectViewHolder = holder as SelectAllViewHolder
                val selectAllData = items[position] as MelraNoHeaderData

                // A null isSelected counts as not selected and shows the consent-to-all label;
                // only true shows the withdraw label.
                selectViewHolder.binding.consentToAllText.setText(
                    if (selectAllData.isSelected == true) {
                        R.string.eb_consent_tcf_2_2_withdraw
                    } else {
                        R.string.eb_consent_tcf_2_2_consent_to_all
                    }
                )
                // The listener captures the data object from this bind, so a recycled card reports
                // the item it currently shows.
                selectViewHolder.binding.card.setOnClickListener {
                    viewModel.onSelectAllClick(selectAllData)
                }
            }
            2 -> {
                val labelHolder = holder as LabelViewHolder
                val labelData = items[position] as MelraNoLabelData

                labelHolder.binding.text.setText(labelData.labelResId)
            }
            7 -> {
                val footerViewHolder = holder as FooterViewHolder

                footerViewHolder.binding.partners.setOnClickListener {
                    viewModel.onPartnerLinkClick()
                }
            }
            3 -> {
                val purposeViewHolder = holder as PurposeViewHolder
                val item = items[position] as PurposeItemData

                // The name is trimmed before display; the description is shown as given.
                purposeViewHolder.binding.title.text = item.purposeData.name.trim()
                purposeViewHolder.binding.description.text = item.purposeData.description
                purposeViewHolder.binding.descriptionLearnMore.setOnClickListener {
                    viewModel.onLearnMoreClick(item)
                }
                // Plain purposes never show the nested list, so it is hidden on every bind.
                purposeViewHolder.binding.purposesList.visibility = View.GONE
                purposeViewHolder.binding.mainSwitch.run {
                    visibility = View.VISIBLE
                    // Clearing the listener first stops the isChecked assignment from firing the
                    // previous listener. Otherwise a recycled holder would report a change for the
                    // item it showed before.
                    setOnCheckedChangeListener(null)
                    isChecked = item.selected
                    setOnCheckedChangeListener { buttonView, checked ->
                        viewModel.onSwitchClick(item, buttonView, checked)
                    }
                }
                // Row taps and switch changes go to separate view model callbacks.
                purposeViewHolder.itemView.setOnClickListener {
                    viewModel.onPurposeItemClick(item)
                }
                purposeViewHolder.bind(item)
            }
            4 -> {
                val purposeViewHolder = holder as PurposeGroupViewHolder
                val item = items[position] as PurposeGroupItemData

                purposeViewHolder.binding.title.text = item.title.trim()
                purposeViewHolder.binding.description.text = item.description
                purposeViewHolder.binding.mainSwitch.run {
                    visibility = View.VISIBLE
                    setOnCheckedChangeListener(null)
                    // A null selected state is shown as off.
                    isChecked = item.selected ?: false
                    setOnCheckedChangeListener { buttonView, checked ->
                        viewModel.onLegitimateInterestSwitchClick(item, buttonView, checked)
                    }
                }

                // An expanded group shows its description and nested purpose list and hides the
                // learn-more link.
                if (item.expanded) {
                    purposeViewHolder.binding.description.visibility = View.VISIBLE
                    purposeViewHolder.binding.descriptionLearnMore.visibility = View.GONE
                    purposeViewHolder.binding.purposesList.run {
                        visibility = View.VISIBLE
                        // The nested list is set up only once per holder; later binds swap in this
                        // group's purposes and refresh the whole nested list. Change
                        // animations are turned off at setup.
                        if (adapter == null) {
                            layoutManager =
                                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                            adapter = PurposeListAdapter(viewModel, item.purposes)
                            addItemDecoration(PurposeItemDecoration(context, setOf(1, 3, 4, 5, 6)))
                            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        } else {
                            (adapter as PurposeListAdapter).items = item.purposes
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }

                // The row tap is set outside the expanded branch, so collapsed groups respond too.
                purposeViewHolder.itemView.setOnClickListener {
                    viewModel.onLegitiamateInterestItemClick(item)
                }

                purposeViewHolder.bind(item)
            }
            5 -> {
                val purposeViewHolder = holder as SpecialPurposeViewHolder
                val item = items[position] as SpecialPurposeItemData

                purposeViewHolder.binding.title.text = item.title.trim()
                purposeViewHolder.binding.description.text = item.description
                purposeViewHolder.binding.descriptionLearnMore.setOnClickListener {
                    viewModel.onLearnMoreClick(item)
                }
                // Special purposes have no switch and no nested list; only the learn-more link and
                // the row tap are wired.
                purposeViewHolder.binding.mainSwitch.visibility = View.GONE
                purposeViewHolder.binding.purposesList.visibility = View.GONE
                purposeViewHolder.itemView.setOnClickListener {
                    viewModel.onSpecialPurposeItemClick(item)
                }
                purposeViewHolder.bind(item)
            }
            0 -> {
                // do nothing
            }
            6 -> {
                val viewHolder = (holder as FeatureViewHolder)
                val featureItemData = items[position] as FeatureItemData

                // Feature rows take their name and description from featureData, with no switch to
                // bind.
                viewHolder.binding.title.text = featureItemData.featureData.name
                viewHolder.binding.description.text = featureItemData.featureData.description
                viewHolder.binding.descriptionLearnMore.setOnClickListener {
                    viewModel.onLearnMoreClick(featureItemData)
                }
                viewHolder.itemView.setOnClickListener {
                    viewModel.onFeatureItemClick(featureItemData)
                }
                viewHolder.bind(featureItemData)
            }
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can set the label and the card click.
     */
    class SelectAllViewHolder(val binding: SelectAllBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LabelViewHolder(val binding: AdPrefsLabelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The binding is not kept as a property because this row's content is fixed when the holder is
     * created.
     */
    class DescriptionViewHolder(binding: AdPrefsDescriptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(val binding: AdPrefsFooterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Gives the base class the chevron and dropdown views from the row binding. The three
     * PurposeRowBinding holders differ only in the item class they are typed with.
     */
    class PurposeViewHolder(val binding: PurposeRowBinding) :
        PurposeViewHolderBase<PurposeItemData, PurposesViewModel>(binding.root) {

        override fun getChevronView() = binding.chevron

        override fun getDropdownView() = binding.dropdownContent
    }

    class PurposeGroupViewHolder(val binding: PurposeRowBinding) :
        PurposeViewHolderBase<PurposeGroupItemData, PurposesViewModel>(binding.root) {

        override fun getChevronView() = binding.chevron

        override fun getDropdownView() = binding.dropdownContent
    }

    class SpecialPurposeViewHolder(val binding: PurposeRowBinding) :
        PurposeViewHolderBase<SpecialPurposeItemData, PurposesViewModel>(binding.root) {

        override fun getChevronView() = binding.chevron

        override fun getDropdownView() = binding.dropdownContent
    }

    /**
     * Uses FeatureItemBinding but exposes the same two views to the base class as the purpose
     * holders do.
     */
    class FeatureViewHolder(
        val binding: FeatureItemBinding
    ) : PurposeViewHolderBase<FeatureItemData, PurposesViewModel>(binding.root) {

        override fun getChevronView() = binding.chevron

        override fun getDropdownView() =  binding.dropdownContent
    }
}
