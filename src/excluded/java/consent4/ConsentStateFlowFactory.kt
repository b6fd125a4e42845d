/*
 * Builds the vendor-list state for ConsentViewModel. It loads the list using the controller's
 * config, wraps it in Some through VendorListMapper, then hands the result to r_2.
 */
package consent4

import com.applovin.mediation.adapters.c_2
import ft.p_2
import ft.r_2
import vendorlist.ConsentDataSource

internal class ConsentStateFlowFactory(private val parent: ConsentViewModel) : (Unit) -> Any {
    override fun invoke(p1: Unit): Any {
        val vendorList = ConsentDataSource.loadVendorList(parent.controller.vendorListConfig())
        val someVendorList = p_2(vendorList, VendorListMapper)
        return r_2(someVendorList, c_2(1), null)
    }
}
