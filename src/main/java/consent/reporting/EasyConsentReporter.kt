/*
 * Reports the store's consent status under consent_easy_state as "unknown" or "accepted". The when
 * has no else branch, so it must cover every value of this ConsentStatus.
 */
package consent.reporting

import app.consent3.ConsentStore
import app.consent3.ConsentStatus
import app.event.Event2
import callbacks.ResultListener

internal class EasyConsentReporter(
    private val easyConsent: ConsentStore
) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        val state = when (easyConsent.state) {
            ConsentStatus.UNKNOWN ->
                "unknown"

            ConsentStatus.ACCEPTED ->
                "accepted"
        }

        builder.addValue(state, "consent_easy_state")
    }
}
