/*
 * Maps Amazon max config to the banner format and the bannerSlotUuid id, which is null when the
 * max section is absent.
 */
package adtype

import ads.config.NetworksConfigDto.AmazonConfigDto
import ads.format.AdFormat

internal class BannerAdTypeMapper : AdTypeMapper() {

    override fun getAdType(max: AmazonConfigDto.MaxConfigDto?): AdFormat {
        return AdFormat.BANNER
    }

    override fun getAdUnitId(max: AmazonConfigDto.MaxConfigDto?): String? {
        return max?.bannerSlotUuid
    }
}
