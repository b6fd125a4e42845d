/*
 * Predicate over a vendor list and consent-state pair. It accepts every state except
 * SHOW_ADS_CONSENT and ignores the vendor list.
 */
package consent4

import app.consent2.ConsentRequestState
import util.reactive.Some
import vendorlist.VendorListSource

internal object ShowAdsConsentFilter : (Pair<Some<VendorListSource>, ConsentRequestState>) -> Boolean {
    override fun invoke(it: Pair<Some<VendorListSource>, ConsentRequestState>): Boolean = it.second != ConsentRequestState.SHOW_ADS_CONSENT
}
