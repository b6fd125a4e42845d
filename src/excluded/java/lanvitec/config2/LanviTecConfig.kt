/*
 * Groups the main, rewarded and interstitial placement configs with the cache settings into one
 * immutable value.
 */
package lanvitec.config2

import lanvitec.cache.CacheConfig

internal data class LanviTecConfig(
    val mainConfig: MainPlacementConfig,
    val rewardedConfig: RewardedPlacementConfig,
    val interstitialConfig: InterstitialPlacementConfig,
    val cacheConfig: CacheConfig,
)
