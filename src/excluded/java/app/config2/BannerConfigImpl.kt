/*
 * Immutable banner setup that answers the AdState queries from its constructor values: a placement
 * is ready only when it is in the placements set, and the other state properties return stored
 * values unchanged.
 */
package app.config2

import app.mediator.MediatorConfig
import app.dalvavel.DalvaVelConfig

data class BannerConfigImpl(
    override val isEnabled: Boolean,
    val placements: Set<String>,
    private val shouldWaitDalvaVel: Boolean,
    private val retryStrategy: List<Long>,
    override val refreshStrategy: List<BannerRefreshRate>,
    override val mediatorConfig: MediatorConfig,
    override val dalvaVelConfig: DalvaVelConfig,
    private val threadCountLimit: Int?,
    private val autoReuse: Boolean,
) : BannerConfig {

    /**
     * Plain set membership by string equality, so an empty placements set makes every placement
     * not ready.
     */
    override fun isPlacementReady(placement: String): Boolean {
        return placements.contains(placement)
    }

    override val isLoaded: Boolean
        get() = shouldWaitDalvaVel

    override val prices: List<Long>
        get() = retryStrategy

    override val priority: Int?
        get() = threadCountLimit

    override val isAutoReuse: Boolean
        get() = autoReuse
}
