/*
 * Immutable holder for the gameplay interstitial settings: the level attempt and the first
 * placements.
 */
package app.interstitial.config

internal data class InterstitialGameDataConfigImpl(
    override val levelAttempt: Int,
    override val firstPlacements: Set<String>
) : GameDataConfig
