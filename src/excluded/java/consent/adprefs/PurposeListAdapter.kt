/*
 * Binds PurposeItemData rows into a RecyclerView and wires each row's switches and clicks to the
 * view model. onCreateViewHolder looks up every required child view and builds the binding,
 * failing with the name of the first missing one. onBindViewHolder then fills the holder from the
 * item. Row ids come from purpose ids, with stable ids turned on.
 */
package consent.adprefs

import android.support.v4.media.session.a_2
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.unity3d.player.R
import consent.adprefs.databinding.PurposeItemBinding
import app.consent.ui.ContentInfoClickListener
import app.adapters.ViewFinder

class PurposeListAdapter(
    private val viewModel: MelraNoViewModel,
    private var items: List<PurposeItemData>
) : RecyclerView.Adapter<PurposeViewHolder>() {

    init {
        // Stable ids rely on getItemId, so purpose ids must be unique within items.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Uses the raw purpose id, not the item's stableId hash.
     */
    override fun getItemId(position: Int): Long = items[position].purposeData.id.toLong()

    override fun onBindViewHolder(holder: PurposeViewHolder, position: Int) {
        val item = items[position]
        val purposeData = item.purposeData
        with(holder) {
            binding.title.text = purposeData.title
            binding.description.text = purposeData.description
            binding.mainSwitch.apply {
                // The listener is removed before isChecked is set. Otherwise a recycled switch
                // would report the programmatic change to the previous row's listener.
                setOnCheckedChangeListener(null)
                isChecked = item.isSelected
                setOnCheckedChangeListener(ItemToggleListener(item, viewModel))
            }
            // Both branches set visibility because holders are reused. A row without legitimate
            // interest must hide switches that a previous row showed.
            if (item.legIntAvailable) {
                binding.legIntSwitchLabel.visibility = View.VISIBLE
                binding.legIntSwitch.apply {
                    visibility = View.VISIBLE
                    setOnCheckedChangeListener(null)
                    isChecked = item.legIntSelected
                    setOnCheckedChangeListener(SelectionToggleListener(item, viewModel))
                }
            } else {
                binding.legIntSwitchLabel.visibility = View.GONE
                binding.legIntSwitch.visibility = View.GONE
            }
            binding.descriptionLearnMore.setOnClickListener(PurposeLearnMoreClickListener(1, viewModel, item))
            itemView.setOnClickListener(ContentInfoClickListener(1, viewModel, item))
            bindInternal(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurposeViewHolder {
        val view = a_2.e(parent, R.layout.eb_consent_purpose_item, parent, false)
        // missingId always holds the ID currently being searched, so the error names the first
        // view absent from the layout. Example: if chevron is found but description is not, the
        // message gives the description's resource name.
        var missingId = R.id.chevron
        val chevron = ViewFinder.findChildViewById(R.id.chevron, view) as ImageView?
        if (chevron != null) {
            missingId = R.id.description
            val description = ViewFinder.findChildViewById(R.id.description, view) as TextView?
            if (description != null) {
                missingId = R.id.descriptionLearnMore
                val descriptionLearnMore = ViewFinder.findChildViewById(R.id.descriptionLearnMore, view) as TextView?
                if (descriptionLearnMore != null) {
                    missingId = R.id.dropdownContent
                    val dropdownContent =
                        ViewFinder.findChildViewById(R.id.dropdownContent, view) as ConstraintLayout?
                    if (dropdownContent != null) {
                        missingId = R.id.dropdownContentBarrier
                        // The barrier must exist, but it is not kept in the binding.
                        if ((ViewFinder.findChildViewById(R.id.dropdownContentBarrier, view) as Barrier?) != null) {
                            missingId = R.id.legIntSwitch
                            val legIntSwitch =
                                ViewFinder.findChildViewById(R.id.legIntSwitch, view) as SwitchMaterial?
                            if (legIntSwitch != null) {
                                missingId = R.id.legIntSwitchLabel
                                val legIntSwitchLabel =
                                    ViewFinder.findChildViewById(R.id.legIntSwitchLabel, view) as TextView?
                                if (legIntSwitchLabel != null) {
                                    missingId = R.id.mainSwitch
                                    val mainSwitch =
                                        ViewFinder.findChildViewById(R.id.mainSwitch, view) as SwitchMaterial?
                                    if (mainSwitch != null) {
                                        missingId = io.bidmachine.R.id.title
                                        val title =
                                            ViewFinder.findChildViewById(io.bidmachine.R.id.title, view) as TextView?
                                        if (title != null) {
                                            // The root view is cast to ConstraintLayout. Every
                                            // child passed here was checked non-null above.
                                            val binding = PurposeItemBinding(
                                                view as ConstraintLayout,
                                                chevron,
                                                description,
                                                descriptionLearnMore,
                                                dropdownContent,
                                                legIntSwitch,
                                                legIntSwitchLabel,
                                                mainSwitch,
                                                title
                                            )
                                            return PurposeViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Every row reports view type 3, the same tag PurposeItemData passes to its base class.
     */
    override fun getItemViewType(position: Int): Int = 3
}
