package consent3

import app.vendorlist.VendorList
import fallback.VendorOptionFallback
import option.OptionalValue

/**
 * Represents function which produces reactive stream of the vendor list wrapped into option,
 * falling back to the default option on error
 */
class ConsentStreamFactory(val controller: ConsentController) : (Unit) -> hq.t_2<OptionalValue<VendorList>> {

    override fun invoke(unit: Unit): hq.t_2<OptionalValue<VendorList>> {
        // Starts a new vendor data load on each call and wraps each loaded list as present.
        val vendorOption = wq.s_2<VendorList, OptionalValue<VendorList>>(
            controller.store.getVendorData().load(),
            ToVendorOptionMapper
        )
        // A load error yields VendorOptionFallback's option instead of ending the stream.
        return wq.u_2(vendorOption, VendorOptionFallback(), null)
    }

}
