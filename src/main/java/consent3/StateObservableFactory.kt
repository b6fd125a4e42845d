package consent3

import io.reactivex.Single

import app.vendorlist.VendorList
import fallback.VendorOptionFallback
import option.OptionalValue

/**
 * Represents function which produces reactive stream of the current vendor list wrapped into option
 */
internal class StateObservableFactory(val controller: ConsentController) : (Unit) -> Single<OptionalValue<VendorList>> {

    override fun invoke(unit: Unit): Single<OptionalValue<VendorList>> {
        // A new vendor data load starts each time this is called.
        val vendorOption = controller.store.getVendorData().load().map<OptionalValue<VendorList>>(
            VendorOptionWrapper
        )
        // The same fallback as ConsentStreamFactory: a load error gives no vendor list.
        return vendorOption.onErrorReturn(VendorOptionFallback())
    }

}
