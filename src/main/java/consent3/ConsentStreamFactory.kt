package consent3

import io.reactivex.Single

import app.vendorlist.VendorList
import fallback.VendorOptionFallback
import option.OptionalValue

/**
 * Represents function which produces reactive stream of the vendor list wrapped into option,
 * falling back to the default option on error
 */
internal class ConsentStreamFactory(val controller: ConsentController) : (Unit) -> Single<OptionalValue<VendorList>> {

    override fun invoke(unit: Unit): Single<OptionalValue<VendorList>> {
        // Starts a new vendor data load on each call and wraps each loaded list as present.
        val vendorOption = controller.store.getVendorData().load().map<OptionalValue<VendorList>>(
            ToVendorOptionMapper
        )
        // A load error yields VendorOptionFallback's option instead of ending the stream.
        return vendorOption.onErrorReturn(VendorOptionFallback())
    }

}
