/*
 * Drives a RecyclerView of ad-preference rows. onCreateViewHolder turns a view type from 0 to 7
 * into one of eight holders. onBindViewHolder reads the item at the position from currentItems,
 * casts it to the class paired with that type, and hands it to the holder. Every holder that
 * reacts to input forwards taps and switch changes to the shared MelraNoViewModel through small
 * listener objects built fresh on each bind, so each callback carries the item of the latest bind.
 * Purpose, purpose group and special purpose rows share one dropdown layout and differ only in
 * which parts of it bind shows or hides.
 */
package melrano

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.unity3d.player.R
import consent.ui.ConsentItemDecoration
import consent.ui.ExpandableAdapter
import consent.ui.ExpandableViewHolder
import databinding.AdPrefsHeaderBinding
import databinding.DescriptionBinding
import databinding.DropdownItemBinding
import databinding.FeatureItemBinding
import databinding.FooterBinding
import databinding.LabelBinding

/**
 * Reads rows from currentItems, a member inherited from ExpandableAdapter, and holds only the view
 * model, which every interactive holder receives when it is bound.
 */
@Suppress("MagicNumber")
class MelraNoAdapter(
    private val viewModel: MelraNoViewModel
) : ExpandableAdapter() {

    /**
     * Maps view types to holders: 0 description, 1 header, 2 label, 3 purpose, 4 purpose group, 5
     * special purpose, 6 feature and 7 footer; any other value throws
     * NoWhenBranchMatchedException. Each branch inflates with attachToRoot false because
     * RecyclerView attaches the row view itself, while passing the parent lets the layout's root
     * parameters apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> DescriptionHolder(
                DescriptionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            1 -> HeaderHolder(
                AdPrefsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> LabelHolder(
                LabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // Types 3, 4 and 5 inflate the same DropdownItemBinding, so which switch, nested list
            // and description parts appear is decided entirely in each holder's bind.
            3 -> PurposeHolder(
                DropdownItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            4 -> PurposeGroupHolder(
                DropdownItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            5 -> SpecialPurposeHolder(
                DropdownItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            6 -> FeatureHolder(
                FeatureItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            7 -> FooterHolder(
                FooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Casts both the holder and currentItems[position] by view type, so the item at a position
     * must be the class paired with its type or the cast throws ClassCastException. Type 0 has no
     * branch, so description rows keep their inflated layout unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                val holder = holder as HeaderHolder
                val data = currentItems[position] as MelraNoHeaderData
                holder.bind(data, viewModel)
            }
            2 -> {
                val holder = holder as LabelHolder
                val data = currentItems[position] as MelraNoLabelData
                holder.bind(data)
            }
            3 -> {
                val holder = holder as PurposeHolder
                val data = currentItems[position] as PurposeItemData
                holder.bind(data, viewModel)
            }
            4 -> {
                val holder = holder as PurposeGroupHolder
                val data = currentItems[position] as PurposeGroupItemData
                holder.bind(data, viewModel)
            }
            5 -> {
                val holder = holder as SpecialPurposeHolder
                val data = currentItems[position] as SpecialPurposeItemData
                holder.bind(data, viewModel)
            }
            6 -> {
                val holder = holder as FeatureHolder
                val data = currentItems[position] as FeatureItemData
                holder.bind(data, viewModel)
            }
            // The footer takes no item data and only needs the view model for its partners view.
            7 -> {
                val holder = holder as FooterHolder
                holder.bind(viewModel)
            }
        }
    }

    internal class HeaderHolder(
        val binding: AdPrefsHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Detaches the switch listener before setting isChecked and reattaches it afterwards, so
         * restoring the state of a recycled row is not reported as if the user had flipped the
         * switch. A null isSelected shows the switch off.
         */
        fun bind(
            data: MelraNoHeaderData,
            viewModel: MelraNoViewModel
        ) {
            with(binding) {
                title.setText(R.string.eb_consent_ads_pref_enable_all)
                with(enableAllSwitch) {
                    setOnCheckedChangeListener(null)
                    isChecked = data.isSelected ?: false
                    setOnCheckedChangeListener(EnableAllListener(data, viewModel))
                }
            }
        }
    }

    internal class LabelHolder(
        val binding: LabelBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * labelResId is a string resource id, so setText resolves it against the row's context.
         */
        fun bind(
            data: MelraNoLabelData
        ) {
            with(binding) {
                label.setText(data.labelResId)
            }
        }
    }

    /**
     * Has no bind step, and the binding is not kept as a property because nothing in this row is
     * updated after inflation.
     */
    internal class DescriptionHolder(
        binding: DescriptionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    internal class PurposeHolder(
        val binding: DropdownItemBinding
    ) : ExpandableViewHolder<PurposeItemData, MelraNoViewModel>(binding.root) {

        /**
         * These getters give ExpandableViewHolder the chevron and the dropdown content of this
         * row's layout.
         */
        override val arrowView: ImageView
            get() = binding.chevron

        override val contentView: View
            get() = binding.dropdownContent

        /**
         * Hides the nested purposes list and shows the main switch, because this layout is shared
         * with group rows that use the list and special purpose rows that hide the switch. The
         * switch listener is cleared while isChecked is set, so binding never calls
         * onPurposeToggle and only a user change does. super.bind runs last, after this holder's
         * own views are filled.
         */
        fun bind(item: PurposeItemData, viewModel: MelraNoViewModel) {
            with(binding) {
                title.text = item.purposeData.name
                description.text = item.purposeData.description
                descriptionLearnMore.setOnClickListener(ClickListener(viewModel, item))
                purposesList.isVisible = false
                mainSwitch.apply {
                    isVisible = true
                    setOnCheckedChangeListener(null)
                    isChecked = item.isSelected
                    setOnCheckedChangeListener(CheckedChangeListener(viewModel, item))
                }
            }

            itemView.setOnClickListener(RowClickListener(viewModel, item))
            super.bind(item)
        }

        companion object {

            /**
             * Toggle switch click listener.
             */
            class CheckedChangeListener(
                private val mainListener: MelraNoViewModel,
                private val item: PurposeItemData
            ) : CompoundButton.OnCheckedChangeListener {
                /**
                 * Receives only user changes, because bind removes this listener while it sets the
                 * switch state.
                 */
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    mainListener.onPurposeToggle(item, isChecked)
                }
            }

            /**
             * Row click listener.
             */
            class RowClickListener(
                private val mainListener: MelraNoViewModel,
                private val item: PurposeItemData
            ) : View.OnClickListener {
                override fun onClick(v: View?) {
                    mainListener.onPurposeClick(item)
                }
            }

            /**
             * Learn more click listener.
             */
            class ClickListener(
                private val mainListener: MelraNoViewModel,
                private val item: PurposeItemData
            ) : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Passes purposeData rather than the row item, so the view model gets the
                    // purpose without the row's flags.
                    mainListener.onPurposeLearnMoreClick(item.purposeData)
                }
            }
        }
    }

    internal class PurposeGroupHolder(
        val binding: DropdownItemBinding
    ) : ExpandableViewHolder<PurposeGroupItemData, MelraNoViewModel>(binding.root) {

        override val arrowView: ImageView
            get() = binding.chevron

        override val contentView: View
            get() = binding.dropdownContent

        /**
         * The switch is handled as in PurposeHolder, with a null isSelected shown as off. Only the
         * expanded branch touches the description, the learn-more view and the nested list; a
         * collapsed bind sets none of them.
         */
        fun bind(item: PurposeGroupItemData, viewModel: MelraNoViewModel) {
            with(binding) {
                title.text = item.title
                mainSwitch.apply {
                    isVisible = true
                    setOnCheckedChangeListener(null)
                    isChecked = item.isSelected ?: false
                    setOnCheckedChangeListener(PurposeToggleListener(viewModel, item))
                }
                if (item.isExpanded) {
                    description.isVisible = false
                    descriptionLearnMore.isVisible = false
                    purposesList.apply {
                        isVisible = true
                        // The null adapter check makes this setup run once per holder, so repeated
                        // expanded binds do not stack extra item decorations or replace the layout
                        // manager.
                        if (adapter == null) {
                            layoutManager = LinearLayoutManager(context)
                            adapter = PurposeListAdapter(viewModel, item.purposes)
                            // ConsentItemDecoration receives the number set {1, 3, 4, 5, 6} with
                            // the context. Switching off change animations on the
                            // SimpleItemAnimator keeps nested rows from cross-fading when the list
                            // is refreshed.
                            addItemDecoration(
                                ConsentItemDecoration(
                                    context,
                                    setOf(1, 3, 4, 5, 6)
                                )
                            )
                            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        } else {
                            (adapter as PurposeListAdapter).apply {
                                // Items are swapped on the existing adapter instead of building a
                                // new one, so the nested list keeps its layout manager and
                                // decoration.
                                items = item.purposes
                                // The new list may differ in size, so the whole list is refreshed.
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            itemView.setOnClickListener(PrivacyClickListener(viewModel, item))
            super.bind(item)
        }

        companion object {

            /**
             * Toggle switch click listener.
             */
            class PurposeToggleListener(
                private val purposeClickCallback: MelraNoViewModel,
                private val item: PurposeGroupItemData
            ) : CompoundButton.OnCheckedChangeListener {
                /**
                 * Calls the view model's onPurposeToggle overload that takes a
                 * PurposeGroupItemData, not the one used by single purpose rows.
                 */
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    purposeClickCallback.onPurposeToggle(item, isChecked)
                }
            }

            /**
             * Row click listener.
             */
            class PrivacyClickListener(
                private val purposeClickCallback: MelraNoViewModel,
                private val item: PurposeGroupItemData
            ) : View.OnClickListener {
                override fun onClick(v: View?) {
                    purposeClickCallback.onPurposeClick(item)
                }
            }
        }
    }

    internal class SpecialPurposeHolder(
        val binding: DropdownItemBinding
    ) : ExpandableViewHolder<SpecialPurposeItemData, MelraNoViewModel>(binding.root) {

        override val arrowView: ImageView
            get() = binding.chevron

        override val contentView: View
            get() = binding.dropdownContent

        /**
         * Special purposes get no switch and no nested list, so both are hidden; the row offers
         * only the row click and learn-more.
         */
        fun bind(item: SpecialPurposeItemData, viewModel: MelraNoViewModel) {
            with(binding) {
                title.text = item.title
                description.text = item.description
                descriptionLearnMore.setOnClickListener(ClickListener(viewModel, item))
                mainSwitch.isVisible = false
                purposesList.isVisible = false
            }

            itemView.setOnClickListener(RowClickListener(viewModel, item))
            super.bind(item)
        }

        companion object {

            /**
             * Row click listener.
             */
            class RowClickListener(
                private val mainListener: MelraNoViewModel,
                private val item: SpecialPurposeItemData
            ) : View.OnClickListener {
                override fun onClick(v: View?) {
                    mainListener.onSpecialPurposeClick(item)
                }
            }

            /**
             * Learn more click listener.
             */
            class ClickListener(
                private val mainListener: MelraNoViewModel,
                private val item: SpecialPurposeItemData
            ) : View.OnClickListener {
                /**
                 * Like the purpose learn-more listener, sends the wrapped specialPurposeData
                 * instead of the row item.
                 */
                override fun onClick(v: View?) {
                    mainListener.onSpecialPurposeLearnMoreClick(item.specialPurposeData)
                }
            }
        }
    }

    internal class FeatureHolder(
        val binding: FeatureItemBinding
    ) : ExpandableViewHolder<FeatureItemData, MelraNoViewModel>(binding.root) {

        override val arrowView: ImageView
            get() = binding.chevron

        override val contentView: View
            get() = binding.dropdownContent

        /**
         * FeatureItemBinding has no switch or nested list, so feature rows set only their two
         * texts and two click listeners before super.bind.
         */
        fun bind(item: FeatureItemData, viewModel: MelraNoViewModel) {
            with(binding) {
                title.text = item.featureData.name
                description.text = item.featureData.description
                descriptionLearnMore.setOnClickListener(ClickListener(viewModel, item))
            }

            itemView.setOnClickListener(ItemClickListener(viewModel, item))
            super.bind(item)
        }

        companion object {

            /**
             * Row click listener.
             */
            class ItemClickListener(
                private val mainListener: MelraNoViewModel,
                private val item: FeatureItemData
            ) : View.OnClickListener {
                override fun onClick(v: View?) {
                    mainListener.onFeatureClick(item)
                }
            }

            /**
             * Learn more click listener.
             */
            class ClickListener(
                private val mainListener: MelraNoViewModel,
                private val item: FeatureItemData
            ) : View.OnClickListener {
                override fun onClick(v: View?) {
                    mainListener.onFeatureLearnMoreClick(item.featureData)
                }
            }
        }
    }

    internal class FooterHolder(
        private val binding: FooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Only the partners view gets a listener, which calls onPartnersClick with no arguments.
         */
        fun bind(viewModel: MelraNoViewModel) {
            with(binding) {
                partners.setOnClickListener(ClickListener(viewModel))
            }
        }

        companion object {

            /**
             * Partners click listener.
             */
            class ClickListener(
                private val mainListener: MelraNoViewModel
            ) : View.OnClickListener {
                override fun onClick(v: View?) {
                    mainListener.onPartnersClick()
                }
            }
        }
    }
}
