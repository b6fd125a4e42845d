/*
 * Writes the given consent status to the consent module's debug log.
 */
package app.sync

import app.consent.status.ConsentStatus
import consent5.ConsentModule

internal object LogSyncStateAction : (ConsentStatus) -> Unit {
    override operator fun invoke(state: ConsentStatus) {
        ConsentModule.debug("State: $state")
    }
}
