/*
 * Writes the GDPR consent state from a state and info pair to the debug log; the info half is not
 * logged.
 */
package app.sync

import app.consent.gdpr.GdprConsentState
import consent3.GdprConsentStateInfo
import consent5.ConsentModule

internal object LogStatusAction : (Pair<GdprConsentState, GdprConsentStateInfo>) -> Unit {
    override operator fun invoke(pair: Pair<GdprConsentState, GdprConsentStateInfo>) {
        ConsentModule.debug("StateAndConfig: ${pair.first}")
    }
}
