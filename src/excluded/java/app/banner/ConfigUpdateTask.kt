/*
 * When run, writes the new config to both the mediator and its config holder, then reacts to what
 * changed.
 */
package app.banner

import bannerconfig.BannerConfig
import vs.a_2

internal class ConfigUpdateTask(
    private val mediator: BannerMediator,
    private val newConfig: BannerConfig
) : a_2 {

    override fun run() {
        val oldConfig = mediator.config

        mediator.config = newConfig
        mediator.configHolder.config = newConfig

        // A network change takes precedence. For example, a new network that is also disabled
        // still rebuilds the waterfall, and the following showBanner simply returns.
        if (oldConfig.adNetwork != newConfig.adNetwork) {
            mediator.cancelWaterfall()
            mediator.waterfall = mediator.createWaterfall(config = mediator.config)
            mediator.showBanner()
            return
        }

        if (oldConfig.isEnabled.not() && newConfig.isEnabled) {
            mediator.showBanner()
            return
        }

        // Enabled to enabled with the same network does nothing.
        if (oldConfig.isEnabled && newConfig.isEnabled.not()) {
            mediator.cancelWaterfall()
        }
    }
}
