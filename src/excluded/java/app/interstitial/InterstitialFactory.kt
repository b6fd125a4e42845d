/*
 * Builds a LanviTec interstitial for an impression id, or null when none can be made.
 */
package app.interstitial

import app.impression.ImpressionId

interface InterstitialFactory {
    fun createInterstitial(impressionId: ImpressionId): LanviTecInterstitial?
}
