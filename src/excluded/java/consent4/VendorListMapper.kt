/*
 * Wraps a vendor list in Some; ConsentStateFlowFactory maps loaded lists with it.
 */
package consent4

import util.reactive.Some
import vendorlist.VendorListSource

internal object VendorListMapper : (VendorListSource) -> Some<VendorListSource> {
    override fun invoke(it: VendorListSource): Some<VendorListSource> = Some(it)
}
