/*
 * Pairs a wrapped vendor list with the current consent request state, giving the pair type that
 * ShowAdsConsentFilter tests.
 */
package consent4

import app.consent2.ConsentRequestState
import util.reactive.Some
import vendorlist.VendorListSource

internal object VendorStateCombiner : (Some<VendorListSource>, ConsentRequestState) -> Pair<Some<VendorListSource>, ConsentRequestState> {
    override fun invoke(vendorList: Some<VendorListSource>, consentRequestState: ConsentRequestState): Pair<Some<VendorListSource>, ConsentRequestState> = Pair(vendorList, consentRequestState)
}
