package consent3

import app.vendorlist.VendorList
import com.applovin.exoplayer2.a0
import option.OptionalValue

/**
 * Represents function which produces reactive stream of the current vendor list wrapped into option
 */
class StateObservableFactory(val controller: ConsentController) : (Unit) -> hq.t_2<OptionalValue<VendorList>> {

    override fun invoke(unit: Unit): hq.t_2<OptionalValue<VendorList>> {
        // A new vendor data load starts each time this is called.
        val vendorOption = wq.s_2<VendorList, OptionalValue<VendorList>>(
            controller.store.getVendorData().load(),
            VendorOptionWrapper
        )
        // Passes a0(1) where ConsentStreamFactory passes its fallback.
        return wq.u_2(vendorOption, a0(1), null)
    }

}
