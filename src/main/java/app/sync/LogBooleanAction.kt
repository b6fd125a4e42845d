/*
 * Writes the given Boolean to the consent module's debug log.
 */
package app.sync

import consent5.ConsentModule

internal object LogBooleanAction : (Boolean) -> Unit {
    override fun invoke(should: Boolean) {
        ConsentModule.debug("Should: $should")
    }
}
