/*
 * Reacts to a partner switch change by flipping the item's selection, saving it in the cache,
 * recomputing the header's bulk toggle and then refreshing the list.
 */
package app.consent.ui

import android.widget.CompoundButton

class PartnerToggleListener constructor(
    private val item: PartnerItem,
    private val viewModel: MelraNoViewModel
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The new value comes from flipping item.isSelected, not from isChecked.
        val newValue: Boolean = !item.isSelected
        viewModel.melraNoCache.setAnalyticsLegInt(
            item.analyticsData,
            newValue
        )
        item.isSelected = newValue
        (viewModel.items.find { it is PartnerHeaderData } as PartnerHeaderData).isSelected =
            viewModel.computeBulkToggle()
        viewModel.refreshList()
    }
}
