/*
 * Contract for building consent list items from a vendor list, either alone or with a given
 * ConsentState.
 */
package melrano

import consent.ui.ConsentState
import consent.ui.ExpandableItem
import app.vendorlist.VendorList

internal interface PurposeItemFactory {

    fun createItems(vendorList: VendorList): ArrayList<ExpandableItem>

    fun createItemsWithState(vendorList: VendorList, consentState: ConsentState): ArrayList<ExpandableItem>
}
