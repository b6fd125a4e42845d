/*
 * Turns an impression id into the rewarded ad built for it.
 */
package ads.impression2

import app.ads.impression.ImpressionId

import app.rewarded.RewardedAdImpl

interface ImpressionDataSource {
    fun getImpressionData(impressionId: ImpressionId): RewardedAdImpl
}
