package app.interstitial

import app.impression.ImpressionId
import app.interstitial.config.LanviTecConfig

interface InterstitialManager {
    fun setConfig(config: LanviTecConfig)

    /**
     * Check if interstitial can be shown in current situation.
     *
     * @param placement optional parameter for checking interstitial for specific [placement]
     */
    fun canShow(placement: String?): Boolean

    /**
     * Returns null when nothing can be created; it does not call canShow.
     */
    fun createInterstitial(impressionId: ImpressionId): LanviTecInterstitial?
}
