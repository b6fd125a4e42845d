/*
 * Holds interstitial settings as immutable values behind InterstitialConfig. hasPlacement is an
 * exact, case-sensitive lookup in placements, so an empty set rejects every placement. A null
 * threadCountLimit stays null.
 */
package app.interstitial.config

import ads.postbid2.PostBidConfig
import mediation.MediatorConfig

internal data class InterstitialConfigImpl(
    override val isEnabled: Boolean,
    override val showWithoutConnection: Boolean,
    override val retryStrategy: List<Long>,
    val placements: Set<String>,
    override val delay: Long,
    override val shouldWaitDalvaVel: Boolean,
    override val gameDataConfig: GameDataConfig,
    override val userActionDelay: Int,
    override val mediatorConfig: MediatorConfig,
    override val dalvaVelConfig: PostBidConfig,
    override val threadCountLimit: Int?
) : InterstitialConfig {

    override fun hasPlacement(placement: String): Boolean = placements.contains(placement)
}
