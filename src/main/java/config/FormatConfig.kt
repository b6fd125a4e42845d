package config

import ads.config2.DalvaVelConfig
import mediation.MediatorConfig

/**
 * The settings of a full-screen format (interstitial, rewarded) from the ad config, as AdsSetup hands them to the
 * format's controller (issue 10 builds the controllers).
 */
data class FormatConfig(
    val isEnabled: Boolean,
    val placements: Set<String>,
    val retryTimeouts: List<Long>,
    val mediatorAdUnitConfig: MediatorConfig,
    val dalvaVelConfig: DalvaVelConfig,
    /** The level attempt from which interstitials may show; 0 for no condition (interstitial "game_data"). */
    val gameDataConfig: Int,
    /** The placements that may show an interstitial from the first level attempt on (interstitial "game_data"). */
    val gameDataThreshold: Set<String>,
)
