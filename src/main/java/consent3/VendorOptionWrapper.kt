package consent3

import app.vendorlist.VendorList
import option.PresentValue

/**
 * Represents function to make type conversion. Is used to wrap vendor list into option wrapper
 */
object VendorOptionWrapper : (VendorList) -> PresentValue<VendorList> {
    /**
     * Same wrapping as ToVendorOptionMapper; every vendor list becomes a present option.
     */
    override fun invoke(vendorList: VendorList): PresentValue<VendorList> {
        return PresentValue(vendorList)
    }
}
