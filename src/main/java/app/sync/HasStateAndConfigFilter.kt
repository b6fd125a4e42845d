/*
 * Predicate that passes a GDPR state and info pair only when the state is not UNKNOWN and both the
 * vendor list and ads partner list infos are non-null.
 */
package app.sync

import app.consent.gdpr.GdprConsentState
import consent3.GdprConsentStateInfo

internal object HasStateAndConfigFilter : (Pair<GdprConsentState, GdprConsentStateInfo>) -> Boolean {
    override operator fun invoke(pair: Pair<GdprConsentState, GdprConsentStateInfo>): Boolean {
        return pair.first != GdprConsentState.UNKNOWN &&
                pair.second.vendorListStateInfo != null &&
                pair.second.adsPartnerListStateInfo != null
    }
}
