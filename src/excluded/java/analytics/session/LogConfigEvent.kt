package analytics.session

import analytics.config.EtsConfig

/**
 * Config callback that reads only the owner's logger and changes no state.
 */
class LogConfigEvent(val owner: TrackingCoordinator) : (EtsConfig) -> Unit {

    override fun invoke(config: EtsConfig) {
        owner.logger.javaClass
    }
}
