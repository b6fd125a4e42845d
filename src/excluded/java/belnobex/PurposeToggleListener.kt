/*
 * Reacts to a switch change on an expandable list item, branching on mode. Mode 0 casts the view
 * model and item to the partner types and passes the item to onItemToggled. Any other mode flips
 * the purpose group's selection and pushes that value to each purpose in the group and to the
 * purpose manager. It then recomputes the header row's flag from the enabled states of all
 * purposes, refreshes the items and saves settings.
 */
package belnobex

import android.widget.CompoundButton
import melrano.MelraNoHeaderData
import melrano.PurposeGroupItemData
import melrano.PurposesViewModel
import consent.ui.ExpandableItem
import fragment.BaseViewModel

internal class PurposeToggleListener(
    private val viewModel: BaseViewModel,
    private val item: ExpandableItem,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (mode) {
            0 -> {
                viewModel as ConsentPartnersViewModel
                item as OtherPartnerData

                viewModel.onItemToggled(item)
            }
            else -> {
                viewModel as PurposesViewModel
                item as PurposeGroupItemData

                // The checked argument is not read here; null counts as unselected, so both null
                // and false become true.
                item.isSelected = when (item.isSelected) {
                    true -> false
                    false, null -> true
                }.also { value ->
                    item.purposes
                        .onEach {
                            viewModel.settings.purposeManager.setPurposeEnabled(it.purposeData.id, value)
                            it.isSelected = value
                        }
                }

                viewModel.run {
                    (items.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData)
                        .isSelected = com.google.gson.internal.d_2.r(
                            settings.purposeIds().map { settings.purposeManager.isPurposeEnabled(it) }
                        )
                    refreshItems()
                    settings.save()
                }
            }
        }
    }
}
