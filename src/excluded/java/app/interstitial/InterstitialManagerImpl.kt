/*
 * Decides whether a LanviTec interstitial may be shown, using a replaceable config and session
 * statistics, and leaves creation to the factory.
 */
package app.interstitial

import app.impression.ImpressionId
import app.interstitial.config.LanviTecConfig
import app.session.SessionSource
import app.stats.SessionStats

class InterstitialManagerImpl(
    initialConfig: LanviTecConfig,
    private val factory: InterstitialFactory,
    private val timeProvider: SessionSource,
    settings: SessionStats
) : InterstitialManager {

    private var config: LanviTecConfig = initialConfig
    private val sessionTracker = settings

    override fun setConfig(config: LanviTecConfig) {
        this.config = config
    }

    override fun canShow(placement: String?): Boolean {
        // Reading the config once means every check below uses the same config; the first failing
        // check returns false.
        val adConfig = config

        if (!adConfig.isEnabled) {
            return false
        }
        // A null placement skips this check; a non-null one must be in the configured set.
        if (placement != null && !adConfig.placements.contains(placement)) {
            return false
        }
        // Equality with the minimum passes, e.g. 30 seconds against a minimum of 30 is allowed.
        if (timeProvider.sessionTime().seconds < adConfig.minSessionTime) {
            return false
        }
        if (sessionTracker.sessionCount < adConfig.minSessionCount) {
            return false
        }
        // Uptime equal to the maximum still passes; only a larger value blocks.
        if (sessionTracker.appUptime > adConfig.maxAppUptime) {
            return false
        }

        return true
    }

    override fun createInterstitial(
        impressionId: ImpressionId
    ): LanviTecInterstitial? {
        return factory.createInterstitial(impressionId)
    }
}
