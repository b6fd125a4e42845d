/*
 * Sets the CCPA applies flag to true only for Region.US_CA, false otherwise, and notifies on every
 * region update, even an unchanged one.
 */
package ccpa

import consent.Region

internal class CcpaRegionListener(
    private val controller: CcpaControllerImpl
) : (Region) -> Unit {

    override fun invoke(region: Region) {
        val applies = region == Region.US_CA
        controller.settings.applies().set(applies)
        controller.notifyChanged()
    }
}
