package app.interstitial.config

/**
 * Represents interstitial ads config for gameplay.
 *
 */
interface GameDataConfig {

    /**
     * Returns attempt number of a level at which ads will be started.
     */
    val levelAttempt: Int

    /**
     * Returns first interstitial placements.
     */
    val firstPlacements: Set<String>
}
