package config

import ads.config2.DalvaVelConfig
import mediation.MediatorConfig

/**
 * The settings of a full-screen format (interstitial, rewarded) from the ad config, as AdsSetup hands them to the
 * format's controller.
 */
data class FormatConfig(
    val isEnabled: Boolean,
    val placements: Set<String>,
    val retryTimeouts: List<Long>,
    val mediatorAdUnitConfig: MediatorConfig,
    val dalvaVelConfig: DalvaVelConfig,
    /** The level attempts before the first interstitial, and where it may show (interstitial "game_data"). */
    val gameDataConfig: GameData = GameData(0, emptySet()),
    /** The user actions that must pass after an interstitial before the next (interstitial "action_delay"). */
    val gameDataThreshold: Int = 0,
    /** Whether an ad may show with no connection ("show_without_connection"). */
    val offlineShowAllowed: Boolean = false,
    /** The time that must pass after an interstitial before the next, ms ("inter_delay"). */
    val delay: Long = 0,
    /** Whether a show waits for the post-bid auction of a running load ("wait_dalvavel"). */
    val waitDalvaVel: Boolean = false,
    /** The active threads from which no load starts ("thread_count_limit"); null for no limit. */
    val levelLimit: Int? = null,
) {
    /** The interstitial's "game_data": [levelAttempt] level attempts, [firstPlacements] for the first one. */
    data class GameData(val levelAttempt: Int, val firstPlacements: Set<String>)

    fun isOfflineShowAllowed() = offlineShowAllowed

    fun isPlacementEnabled(placement: String) = placement in placements

    fun isWaitDalvaVel() = waitDalvaVel
}
