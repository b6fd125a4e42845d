/*
 * Holds immutable rewarded-ad settings, exposing its private boolean flags through the interface's
 * methods rather than as properties, with placement lookup done as a set membership test.
 */
package rewarded.config

import ads.postbid2.PostBidConfig
import mediation.MediatorConfig

internal data class RewardedConfigImpl(
    private val isEnabled: Boolean,
    private val showWithoutConnection: Boolean,
    override val retryStrategy: List<Long>,
    val placements: Set<String>,
    private val shouldWaitDalvaVel: Boolean,
    override val mediatorConfig: MediatorConfig,
    override val dalvaVelConfig: PostBidConfig,
    override val threadCountLimit: Int?,
) : RewardedConfig {
    override fun isEnabled() = isEnabled
    override fun shouldShowWithoutConnection() = showWithoutConnection
    override fun shouldWaitDalvaVel() = shouldWaitDalvaVel
    /**
     * Exact, case-sensitive match; an empty placements set rejects every name.
     */
    override fun hasPlacement(placement: String) = placement in placements
}
