package consent3

import app.vendorlist.VendorList
import option.PresentValue

/**
 * Represents function to make type conversion. Is used to wrap vendor list into option wrapper
 */
object ToVendorOptionMapper : (VendorList) -> PresentValue<VendorList> {

    /**
     * Never returns an empty option; every loaded list is wrapped as present.
     */
    override fun invoke(vendorList: VendorList): PresentValue<VendorList> {
        return PresentValue(vendorList)
    }
}
