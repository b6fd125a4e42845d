package app.config2

import app.ads.state.AdState
import app.mediator.MediatorConfig
import app.dalvavel.DalvaVelConfig

/**
 * Banner settings that also act as an AdState, so config values answer the state queries.
 */
interface BannerConfig : AdState {
    /**
     * Post bid config.
     */
    val dalvaVelConfig: DalvaVelConfig

    /**
     * Mediator config.
     */
    val mediatorConfig: MediatorConfig

    /**
     * Refresh rates for switching banners.
     */
    val refreshStrategy: List<BannerRefreshRate>

    /**
     * Flag, indicating - loaded banners should be reused.
     */
    val isAutoReuse: Boolean
}
