package consent3

import app.vendorlist.VendorList
import option.OptionalValue
import option.PresentValue

/**
 * Represents consumer to handle vendor list option
 * to update consent status as accepted together with vendor and partner states
 */
internal class AcceptAllHandler(val controller: ConsentController) : (OptionalValue<VendorList>) -> Unit {

    override fun invoke(vendorListOption: OptionalValue<VendorList>) {
        // A non-present option leaves both lists null, so no leg-int state is stored.
        val vendorList = (vendorListOption as? PresentValue<VendorList>)?.value
        val legIntVendorList = (vendorListOption as? PresentValue<VendorList>)?.value

        // Partner consent is rebuilt from the current partner list on every call, whatever the
        // previous partner state was.
        controller.store.updateConsent(
            ConsentStatus.ACCEPTED,
            vendorList
            ,
            legIntVendorList?.let { controller.vendorMapper.toLegIntStateInfo(it) }
            ,
            controller.adsPartnerMapper.grantAll(controller.store.getPartnerList().current())
        )
    }
}
