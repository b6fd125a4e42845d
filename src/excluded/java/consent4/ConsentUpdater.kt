/*
 * Picks a consent state and vendor result when a vendor list arrives, then applies them through
 * the controller. With no stored response, the current state decides: PARTIAL or REJECTED builds a
 * fresh result, while ACCEPTED or UNKNOWN builds none. A stored response is merged with the list.
 */
package consent4

import util.reactive.Some
import vendors.VendorConsentResult
import vendors.VendorList

class ConsentUpdater(val owner: ConsentViewModel) : (Some<*>) -> Unit {
    override fun invoke(result: Some<*>) {
        val vendorList = result.value as VendorList
        // Default for a merged response; for example, an ACCEPTED state with a response of type 1
        // that has some flags still merges as PARTIAL, since neither branch below matches.
        var newState = ConsentState.PARTIAL
        val state = owner.controller.state
        val response = owner.controller.response
        val vendorResult: VendorConsentResult? =
            if (response == null) {
                newState = state
                when (state) {
                    ConsentState.ACCEPTED -> null
                    ConsentState.PARTIAL -> owner.consentStore.createPartial(vendorList)
                    ConsentState.REJECTED -> owner.consentStore.createRejected(vendorList)
                    ConsentState.UNKNOWN -> null
                }
            } else {
                if (response.type == 3) {
                    newState = state
                } else if (state != ConsentState.ACCEPTED &&
                    response.consentFlags.isEmpty() &&
                    response.interestFlags.isEmpty()
                ) {
                    // Nothing was granted in the stored result.
                    newState = ConsentState.REJECTED
                }
                owner.consentStore.merge(newState, response, vendorList)
            }
        // A null result, from ACCEPTED or UNKNOWN with no response, skips applyConsent.
        vendorResult?.let {
            owner.controller.applyConsent(newState, vendorList, it)
        }
    }
}
