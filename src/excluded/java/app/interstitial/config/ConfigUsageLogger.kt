/*
 * Implements ConfigLogger's usage hook. It touches the ad, banner and interstitial enable flags
 * and the banner network value, then passes each of seven config sections, from rewarded through
 * networks, to the inherited logSection.
 */
package app.interstitial.config

import logging.SettingsLogger
import remoteconfig.ConfigLogger
import remoteconfig.RemoteConfig

class ConfigUsageLogger : ConfigLogger() {
    override fun logUsage(config: RemoteConfig) {
        val logger = SettingsLogger

        config.ads.isEnabled()
        config.ads.bannerSettings.isEnabled()
        config.ads.bannerSettings.adNetwork.value
        config.ads.interstitialSettings.isEnabled()

        logSection(config.rewarded.settings)
        logSection(config.interstitial.settings)
        logSection(config.analytics.settings)
        logSection(config.safety.settings)
        logSection(config.testing.settings)
        logSection(config.banner.settings)
        logSection(config.networks.settings)
    }
}
