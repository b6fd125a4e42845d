/*
 * Writes the given Region to the consent module's debug log.
 */
package app.sync

import consent5.ConsentModule
import app.consent4.Region

internal object LogConfigAction : (Region) -> Unit {
    override operator fun invoke(region: Region) {
        ConsentModule.debug("Config: $region")
    }
}
