/*
 * Writes the given CCPA status to the consent module's debug log.
 */
package app.sync

import ccpa.CcpaStatus
import consent5.ConsentModule

internal object LogStateAction : (CcpaStatus) -> Unit {
    override operator fun invoke(state: CcpaStatus) {
        ConsentModule.debug("State: $state")
    }
}
