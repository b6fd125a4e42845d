/*
 * Handles checkbox changes for two screens, chosen by mode. Mode 0 flips a vendor's
 * isLegIntChecked state in MelraNoViewModel; any other mode toggles a whole purpose group in
 * PurposesViewModel. Both branches cast viewModel and target to the types their mode expects. Both
 * take the new state from the item they hold, not from the isChecked argument.
 */
package app.consent.ui

import melrano.PurposeLearnMoreItem
import android.widget.CompoundButton
import common.combineSelection
import consent.melrano.MelraNoHeaderData
import consent.melrano.PurposeGroupItemData
import consent.melrano.PurposesViewModel
import ui.base.BaseViewModel

public class ToggleListener(
    public val viewModel: BaseViewModel<*>,
    public val target: PurposeLearnMoreItem,
    public val mode: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val melraNoViewModel = viewModel as MelraNoViewModel
                val vendorItem = target as VendorItem
                val legIntChecked = !vendorItem.isLegIntChecked
                // The cache is written first, then the item flag, and then the list is republished
                // so the row redraws from the updated item.
                melraNoViewModel.melraNoCache.setLegIntVendor(vendorItem.vendor.id, legIntChecked)
                vendorItem.isLegIntChecked = legIntChecked
                melraNoViewModel.refreshList()
            }
            else -> {
                val purposesViewModel = viewModel as PurposesViewModel
                val purposeGroupItemData = target as PurposeGroupItemData
                // A fully selected group gets cleared, anything else gets selected
                val selected = when (purposeGroupItemData.selected) {
                    true -> false
                    false, null -> true
                }
                // Example: a group whose selected is null sets every one of its purposes to true,
                // both in the cache and on the purpose rows, and then sets the group flag to true.
                for (purpose in purposeGroupItemData.purposes) {
                    purposesViewModel.melraNoCache.purposeLegIntConsents.set(purpose.purposeData.id, selected)
                    purpose.selected = selected
                }
                purposeGroupItemData.selected = selected
                // Throws if items holds no MelraNoHeaderData.
                val melraNoHeaderData = purposesViewModel.items.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData
                val vendorIds = purposesViewModel.melraNoCache.vendorIds
                val consents = purposesViewModel.melraNoCache.purposeLegIntConsents
                // The header's checked state is recombined from purposeLegIntConsents over all
                // vendorIds. customized is set to false only after the items are updated.
                melraNoHeaderData.isChecked = combineSelection(vendorIds.map { consents.get(it) })
                purposesViewModel.updateItems()
                purposesViewModel.melraNoCache.customized = false
            }
        }
    }
}
