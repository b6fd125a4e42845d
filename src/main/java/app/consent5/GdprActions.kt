/*
 * Adds two consent-accepting actions to the GDPR consent tracker contract.
 */
package app.consent5

import app.consent.gdpr.GdprConsentTracker

interface GdprActions : GdprConsentTracker {
    fun acceptTerms()
    fun acceptAds()
}
