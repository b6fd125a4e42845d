/*
 * Builds consent state from a vendor list and updates existing state for a given consent status.
 */
package app.vendorlist

import consent3.ConsentStatus

internal interface VendorStateSource {

    fun toStateInfo(vendorList: VendorList): VendorListStateInfo
    fun toLegIntStateInfo(vendorList: VendorList): VendorListStateInfo
    fun updateStateInfo(
        status: ConsentStatus,
        current: VendorListStateInfo,
        vendorList: VendorList
    ): VendorListStateInfo

}
