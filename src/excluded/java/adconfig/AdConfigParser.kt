/*
 * Builds a RefreshRateConfig for banners from an optional refresh-rate DTO. Each value goes
 * through the activity.tracking helpers, and the timing values are converted from seconds to
 * milliseconds. parseConfig lives in the companion object, so it needs no instance and never reads
 * the two provider fields.
 */
package adconfig

import activity.tracking.gtOrDefault
import activity.tracking.isGt
import activity.tracking.nullOrGt
import adproviders.BannerAdProvider
import adsdk.AdSdkProvider
import ads.applovin.AppLovinAdapter
import ads.config2.BannerConfigDto
import com.lorrafen.ads.AdNetwork
import config.RefreshRateConfig
import mediation2.BannerConditionChecker
import java.util.concurrent.TimeUnit

internal class AdConfigParser {

    private val primaryProvider: Any
    private val fallbackProvider: Any

    constructor(primaryProvider: AdSdkProvider, fallbackProvider: AppLovinAdapter) {
        this.primaryProvider = primaryProvider
        this.fallbackProvider = fallbackProvider
    }

    constructor() {
        this.primaryProvider = BannerConditionChecker()
        this.fallbackProvider = BannerAdProvider()
    }

    companion object {

        fun parseConfig(refreshRateDto: BannerConfigDto.RefreshRateDto?): RefreshRateConfig {
            // The helper's result is treated as seconds, so a value of 15 becomes 15000 ms.
            val defaultTimeShowMillis = TimeUnit.SECONDS.toMillis(
                refreshRateDto?.defaultTimeShow.gtOrDefault(TimeUnit.SECONDS, 1L, 15L)
            )

            // A null DTO or null map gives an empty map. Keys that AdNetwork.find maps to UNKNOWN
            // are dropped, and if two names map to one network, mapKeys keeps the later entry.
            val timeShowByNetworkMillis = refreshRateDto?.timeShowByNetwork
                ?.mapKeys { (provider, _) -> AdNetwork.find(provider) }
                ?.filterKeys { it != AdNetwork.UNKNOWN }
                ?.filterValues { seconds -> seconds.isGt(TimeUnit.SECONDS, 1L) }
                ?.mapValues { (_, seconds) -> TimeUnit.SECONDS.toMillis(seconds) }
                ?: emptyMap()

            // The same seconds-to-milliseconds step applies here, so a result of 2 becomes 2000
            // ms.
            val preCacheTimeMillis = TimeUnit.SECONDS.toMillis(
                refreshRateDto?.preCacheTime.gtOrDefault(TimeUnit.SECONDS, 1L, 2L)
            )

            // Unlike the other fields, switchBarrier gets no unit conversion.
            val minSwitchBarrier = refreshRateDto?.switchBarrier.nullOrGt()

            return RefreshRateConfig(
                defaultTimeShow = defaultTimeShowMillis,
                timeShowByNetwork = timeShowByNetworkMillis,
                preCacheTime = preCacheTimeMillis,
                minSwitchBarrier = minSwitchBarrier,
            )
        }
    }
}
