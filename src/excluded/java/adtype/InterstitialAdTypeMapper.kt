/*
 * Picks the interstitial video format when a video slot id is present and the static format
 * otherwise, and returns the id of the slot it picked.
 */
package adtype

import ads.config.NetworksConfigDto.AmazonConfigDto
import ads.format.AdFormat
import util.isPresent

internal class InterstitialAdTypeMapper : AdTypeMapper() {

    override fun getAdType(max: AmazonConfigDto.MaxConfigDto?): AdFormat {
        return if (max?.interstitialVideoSlotUuid.isPresent) {
            AdFormat.INTERSTITIAL_VIDEO
        } else {
            AdFormat.INTERSTITIAL_STATIC
        }
    }

    override fun getAdUnitId(max: AmazonConfigDto.MaxConfigDto?): String? {
        // This uses the same isPresent test as getAdType, so the returned id always belongs to the
        // slot whose format was chosen.
        return if (max?.interstitialVideoSlotUuid.isPresent) {
            max?.interstitialVideoSlotUuid
        } else {
            max?.interstitialSlotUuid
        }
    }
}
