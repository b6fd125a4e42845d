/*
 * CreateConsentStateFlow runs this after a successful region fetch; it asks the region source to
 * resolve an UNKNOWN region and ignores others.
 */
package app.consent2

import app.consent4.Region

internal class LogUnknownRegionHandler(private val owner: ConsentController) : (Region) -> Unit {
    override fun invoke(region: Region) {
        if (region == Region.UNKNOWN) {
            owner.regionSource.resolveUnknownRegion()
        }
    }
}
