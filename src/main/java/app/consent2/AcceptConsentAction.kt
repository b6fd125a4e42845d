/*
 * Region callback that sets the owner's CCPA consent to ACCEPTED for whatever region is passed in.
 */
package app.consent2

import app.consent.ccpa.CcpaStatus
import app.consent4.Region

internal class AcceptConsentAction(private val owner: ConsentController) : (Region) -> Unit {
    override fun invoke(region: Region) {
        owner.ccpaConsent.setState(CcpaStatus.ACCEPTED)
    }
}
