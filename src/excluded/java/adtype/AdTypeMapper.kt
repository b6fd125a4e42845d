/*
 * Turns optional ad config into an AmazonMaxConfigImpl; subclasses pick the format and the slot id
 * from the Amazon max section.
 */
package adtype

import ads.config.AdConfigDto
import ads.config.NetworksConfigDto.AmazonConfigDto
import ads.format.AdFormat
import app.amazon.AmazonMaxConfigImpl

sealed class AdTypeMapper {

    fun createAdUnit(config: AdConfigDto?): AmazonMaxConfigImpl {
        val max = config?.networks?.amazon?.max
        val adUnitId: String = getAdUnitId(max).orEmpty()
        // The unit is enabled only when an id was found; a null config or a missing slot gives a
        // disabled unit with an empty id.
        return AmazonMaxConfigImpl(
            adUnitId.isNotEmpty(),
            adUnitId,
            getAdType(max)
        )
    }

    abstract fun getAdType(max: AmazonConfigDto.MaxConfigDto?): AdFormat

    abstract fun getAdUnitId(max: AmazonConfigDto.MaxConfigDto?): String?
}
