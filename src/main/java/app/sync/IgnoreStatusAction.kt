/*
 * No-op consumer that takes a GDPR state and info pair and discards it.
 */
package app.sync

import app.consent.gdpr.GdprConsentState
import consent3.GdprConsentStateInfo

internal object IgnoreStatusAction : (Pair<GdprConsentState, GdprConsentStateInfo>) -> Unit {
    override operator fun invoke(it: Pair<GdprConsentState, GdprConsentStateInfo>) = Unit
}
