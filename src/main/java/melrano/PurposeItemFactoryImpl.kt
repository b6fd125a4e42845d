package melrano

import app.vendorlist.VendorList
import consent.ui.ConsentState
import consent.ui.ExpandableItem
import util.selectionState

/**
 * The rows of the ad preferences: the purposes that take a choice (the vendor list's stacks as groups, then the
 * purposes outside them) with the edited choices, and the special purposes and features, which are shown only.
 */
internal class PurposeItemFactoryImpl : PurposeItemFactory {

    override fun createItems(vendorList: VendorList): ArrayList<ExpandableItem> = ArrayList<ExpandableItem>().apply {
        vendorList.specialPurposes.forEach { add(SpecialPurposeItemData(it.id, it.name, it.description, it)) }
        vendorList.features.forEach { add(FeatureItemData(it)) }
    }

    override fun createItemsWithState(vendorList: VendorList, consentState: ConsentState): ArrayList<ExpandableItem> {
        fun purposeItem(id: Int) = vendorList.purposes.firstOrNull { it.id == id && id in consentState.purposeIds }?.let {
            PurposeItemData(false, consentState.purposesConsent.get(it.id), consentState.legIntPurposesConsent.get(it.id), it)
        }
        val items = ArrayList<ExpandableItem>()
        vendorList.stacks.forEach { stack ->
            val purposes = stack.purposes.mapNotNullTo(ArrayList()) { purposeItem(it.id) }
            items.add(PurposeGroupItemData(selectionState(purposes.map { it.isSelected }), stack.id, stack.name, purposes))
        }
        val grouped = vendorList.stacks.flatMap { stack -> stack.purposes.map { it.id } }.toSet()
        vendorList.purposes.filter { it.id !in grouped }.forEach { purpose -> purposeItem(purpose.id)?.let(items::add) }
        return items
    }
}
