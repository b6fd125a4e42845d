/*
 * Walks an AdsConfig for one ad format, reading its flags and passing each network's slot config
 * to BaseConfigTracker.describe. The type given at construction picks the branch: 0 reads the
 * banner side, and any other value reads the rewarded side.
 */
package app.config2

import app.config.AdsConfig
import app.config.BaseConfigTracker

class ConfigTracker(val type: Int) : BaseConfigTracker() {
    override fun track(config: AdsConfig) {
        // The values are only read here; nothing is stored.
        when(type) {
            // Banner branch: the banner and mediator flags, the mediator network value, and six
            // banner slot configs across five networks, with AdMob contributing both its primary
            // and secondary banner.
            0 -> {
                config.bannerConfig.isEnabled
                config.bannerConfig.mediatorConfig.isEnabled
                config.bannerConfig.mediatorConfig.adNetwork.value
                config.bannerConfig.dalvaVelConfig.isEnabled
                BaseConfigTracker.describe(config.adMobConfig.banner)
                BaseConfigTracker.describe(config.adMobConfig.secondaryBanner)
                BaseConfigTracker.describe(config.bidMachineConfig.banner)
                BaseConfigTracker.describe(config.unityConfig.banner)
                BaseConfigTracker.describe(config.smaatoConfig.banner)
                BaseConfigTracker.describe(config.inneractiveConfig.banner)
            }
            else -> {
                // Any non-zero type, negative values included, lands here and reads the rewarded
                // flags plus the rewarded slots of six networks.
                config.rewardedConfig.isEnabled
                config.rewardedConfig.mediatorConfig.isEnabled
                config.rewardedConfig.mediatorConfig.adNetwork.value
                config.rewardedConfig.dalvaVelConfig.isEnabled
                BaseConfigTracker.describe(config.adMobConfig.rewarded)
                BaseConfigTracker.describe(config.bidMachineConfig.rewarded)
                BaseConfigTracker.describe(config.ironSourceConfig.rewarded)
                BaseConfigTracker.describe(config.mintegralConfig.rewarded)
                BaseConfigTracker.describe(config.unityConfig.rewarded)
                BaseConfigTracker.describe(config.inneractiveConfig.rewarded)
            }
        }
    }
}
