/*
 * True only when the region is US_CA and the owner's CCPA state is still UNKNOWN.
 */
package app.consent2

import app.consent.ccpa.CcpaStatus
import app.consent4.Region

internal class IsUsRegionUnknownState(private val owner: ConsentController) : (Region) -> Boolean {
    override fun invoke(region: Region): Boolean =
        region == Region.US_CA && owner.ccpaConsent.state == CcpaStatus.UNKNOWN
}
