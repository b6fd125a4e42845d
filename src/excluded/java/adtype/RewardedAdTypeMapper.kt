/*
 * Maps Amazon max config to the rewarded format and the rewardedSlotUuid id; the format does not
 * depend on the config.
 */
package adtype

import ads.config.NetworksConfigDto.AmazonConfigDto
import ads.format.AdFormat

internal class RewardedAdTypeMapper : AdTypeMapper() {

    override fun getAdType(max: AmazonConfigDto.MaxConfigDto?): AdFormat {
        return AdFormat.REWARDED
    }

    override fun getAdUnitId(max: AmazonConfigDto.MaxConfigDto?): String? {
        return max?.rewardedSlotUuid
    }
}
