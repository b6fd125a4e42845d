package app.interstitial.config

import config.BaseConfig

/**
 * Represents interstitial ads config.
 *
 */
interface InterstitialConfig : BaseConfig {

    /**
     * If true, interstitial ads could be shown without connection.
     */
    val showWithoutConnection: Boolean

    /**
     * Returns configuration for ads based on user experience.
     */
    val gameDataConfig: GameDataConfig

    /**
     * Default delay between ad starts.
     */
    val delay: Long

    /**
     * Delay between ad start and user first action.
     */
    val userActionDelay: Int
}
