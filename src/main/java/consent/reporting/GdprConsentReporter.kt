/*
 * Reports the GDPR consent repository's status under consent_gdpr_state as one of four lowercase
 * strings, for example PARTIAL becomes "partial". This ConsentStatus comes from a different
 * package than the one the easy-consent reporter uses.
 */
package consent.reporting

import app.event.Event2
import callbacks.ResultListener
import consent3.ConsentRepository
import consent3.ConsentStatus

internal class GdprConsentReporter(
    private val gdprConsent: ConsentRepository
) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        val state = when (gdprConsent.state) {
            ConsentStatus.UNKNOWN ->
                "unknown"

            ConsentStatus.ACCEPTED ->
                "accepted"

            ConsentStatus.REJECTED ->
                "rejected"

            ConsentStatus.PARTIAL ->
                "partial"
        }

        builder.addValue(state, "consent_gdpr_state")
    }
}
