/*
 * Creates a rewarded ad for an impression id, or returns null.
 */
package app.rewarded

import app.ads.impression.ImpressionId

internal interface RewardedAdFactory {
    fun createAd(impressionId: ImpressionId): RewardedAdImpl?
}
