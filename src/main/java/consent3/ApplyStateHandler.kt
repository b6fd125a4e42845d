/*
 * Builds the vendor list state for the current consent status from a loaded vendor list and stores
 * it. An absent list stops the work early. When no vendor info is stored yet, only ACCEPTED or
 * REJECTED produce a state. When vendor info is already stored, the mapper updates it for the
 * status.
 */
package consent3

import app.vendorlist.VendorList
import app.vendorlist.VendorListStateInfo
import option.OptionalValue
import option.PresentValue

/**
 * Represents consumer to update stored vendor list state info
 * for the current consent status.
 */
internal class ApplyStateHandler(val controller: ConsentController) : (OptionalValue<VendorList>) -> Unit {

    override fun invoke(vendorList: OptionalValue<VendorList>) {
        // An absent option returns early, so nothing is stored.
        val vendorsList = (vendorList as? PresentValue<VendorList>)?.value ?: return
        val consentState = controller.store.state
        val currentVendorsInfo = controller.store.getVendorListInfo()
        var vendorListStateInfo: VendorListStateInfo? = null

        // With no stored info, ACCEPTED gets the legitimate-interest state info and REJECTED gets
        // the plain state info. PARTIAL and UNKNOWN leave null.
        if (currentVendorsInfo == null) {
            when (consentState) {
                ConsentStatus.ACCEPTED -> {
                    vendorListStateInfo = controller.vendorMapper.toLegIntStateInfo(vendorsList)
                }
                ConsentStatus.PARTIAL -> {
                }
                ConsentStatus.REJECTED -> {
                    vendorListStateInfo = controller.vendorMapper.toStateInfo(vendorsList)
                }
                ConsentStatus.UNKNOWN -> {
                }
            }
        } else {
            vendorListStateInfo =
                controller.vendorMapper.updateStateInfo(consentState, currentVendorsInfo, vendorsList)
        }

        // The store is updated only when a state was built, and the status passed in is the one
        // just read.
        vendorListStateInfo?.let {
            controller.store.updateConsent(consentState, vendorsList, it)
        }
    }
}
