/*
 * Shows PurposeItem rows in a RecyclerView. Each row is inflated, checked child by child for
 * required views, and wrapped in a PurposeViewHolder. Binding fills in the text and switch states
 * and attaches listeners that report changes to the shared view model. Stable ids come from each
 * purpose's id, and every row uses view type 3.
 */
package melrano

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorrafen.consent2.databinding.EbConsentPurposeItemBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.unity3d.player.R
import listeners.ConsentItemClickListener
import views.ViewFinder as ViewLookup

class PurposesAdapter(
    val viewModel: MelraNoViewModel,
    var items: List<PurposeItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids are enabled here, before any observer is registered. Together with getItemId,
        // this lets RecyclerView match rows to purposes across updates, which assumes purpose ids
        // are distinct.
        setHasStableIds(true)
    }

    /**
     * Inflates the row and looks up each required view in order, throwing with the id of the first
     * missing one. The barrier and the two labels are only checked and are not stored in the
     * binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.eb_consent_purpose_item, parent, false)
        // Tracks the view that is looked up, to name it if it is missing
        var missingId = R.id.chevron
        val chevron = ViewLookup.findChildViewById(R.id.chevron, view) as ImageView?
        if (chevron != null) {
            missingId = R.id.description
            val description = ViewLookup.findChildViewById(R.id.description, view) as TextView?
            if (description != null) {
                missingId = R.id.descriptionLearnMore
                val descriptionLearnMore = ViewLookup.findChildViewById(R.id.descriptionLearnMore, view) as TextView?
                if (descriptionLearnMore != null) {
                    missingId = R.id.dropdownContent
                    val dropdownContent = ViewLookup.findChildViewById(R.id.dropdownContent, view) as ConstraintLayout?
                    if (dropdownContent != null) {
                        missingId = R.id.dropdownContentBarrier
                        if ((ViewLookup.findChildViewById(R.id.dropdownContentBarrier, view) as Barrier?) != null) {
                            missingId = R.id.legIntLabel
                            if ((ViewLookup.findChildViewById(R.id.legIntLabel, view) as TextView?) != null) {
                                missingId = R.id.legIntSwitch
                                val legIntSwitch = ViewLookup.findChildViewById(R.id.legIntSwitch, view) as SwitchMaterial?
                                if (legIntSwitch != null) {
                                    missingId = R.id.legIntSwitchLabel
                                    if ((ViewLookup.findChildViewById(R.id.legIntSwitchLabel, view) as TextView?) != null) {
                                        missingId = R.id.mainSwitch
                                        val mainSwitch = ViewLookup.findChildViewById(R.id.mainSwitch, view) as SwitchMaterial?
                                        if (mainSwitch != null) {
                                            missingId = R.id.title
                                            val title = ViewLookup.findChildViewById(R.id.title, view) as TextView?
                                            if (title != null) {
                                                // The row root must be a ConstraintLayout, or this
                                                // cast throws.
                                                val root = view as ConstraintLayout
                                                val binding = EbConsentPurposeItemBinding(
                                                    root, chevron, description, descriptionLearnMore,
                                                    dropdownContent, legIntSwitch, mainSwitch, title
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
        }
        // For example, if legIntSwitch is absent, missingId equals R.id.legIntSwitch when this
        // throws.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The purpose's id is widened to Long to serve as the stable row id.
     */
    override fun getItemId(position: Int): Long = items[position].purposeData.id.toLong()

    /**
     * All rows share the same view type, so any recycled holder fits any position.
     */
    override fun getItemViewType(position: Int): Int = 3

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as PurposeViewHolder
        val item = items[position]

        val viewModel = viewModel
        with(itemHolder.binding) {
            val data = item.purposeData
            title.text = data.title
            description.text = data.description

            val purposeSwitch = mainSwitch
            // Removing the listener before setting isChecked stops a recycled row's old listener
            // from firing for its previous item; a new listener for this item is attached
            // afterward.
            purposeSwitch.setOnCheckedChangeListener(null)
            purposeSwitch.isChecked = item.isSelected
            purposeSwitch.setOnCheckedChangeListener(PurposeSwitchListener(item, viewModel))

            val legIntPurposeSwitch = legIntSwitch
            legIntPurposeSwitch.setOnCheckedChangeListener(null)
            // The legitimate-interest switch follows the same detach, set and reattach order.
            legIntPurposeSwitch.isChecked = item.legIntSelected
            legIntPurposeSwitch.setOnCheckedChangeListener(LegIntSwitchListener(item, viewModel))

            descriptionLearnMore.setOnClickListener(LearnMoreClickListener(viewModel, item, 1))
        }
        // A tap anywhere on the row is reported to the view model along with this item.
        itemHolder.itemView.setOnClickListener(ConsentItemClickListener(viewModel, item, 2))
        // The base holder receives the item only after every listener is in place.
        itemHolder.bind(item)
    }
}
