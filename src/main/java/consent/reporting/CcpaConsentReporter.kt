/*
 * Adds the CCPA consent status to an event under consent_ccpa_state as a lowercase string. Each
 * CcpaStatus maps to its own name, for example REJECTED gives "rejected".
 */
package consent.reporting

import app.consent.ccpa.CcpaConsent
import app.consent.ccpa.CcpaStatus
import app.event.Event2
import callbacks.ResultListener

internal class CcpaConsentReporter(
    private val ccpaConsent: CcpaConsent
) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        val state = when (ccpaConsent.state) {
            CcpaStatus.UNKNOWN ->
                "unknown"

            CcpaStatus.ACCEPTED ->
                "accepted"

            CcpaStatus.REJECTED ->
                "rejected"
        }

        builder.addValue(state, "consent_ccpa_state")
    }
}
