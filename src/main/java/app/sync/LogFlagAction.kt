/*
 * Writes the shared preference flag to the consent module's debug log.
 */
package app.sync

import consent5.ConsentModule

internal object LogFlagAction : (Boolean) -> Unit {
    override operator fun invoke(flag: Boolean) {
        ConsentModule.debug("Shared pref flag: $flag")
    }
}
