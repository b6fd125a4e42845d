/*
 * Builds rewarded ads for impression ids by passing each call to a factory taken from the
 * dependencies.
 */
package ads.impression2

import androidx.lifecycle.v_2

import app.ads.impression.ImpressionId

import app.rewarded.RewardedAdFactory
import app.rewarded.RewardedAdImpl

class ImpressionDataSourceImpl(
    dependencies: v_2
) : ImpressionDataSource {

    /**
     * The cast throws at construction if the object is not a RewardedAdFactory.
     */
    val impressionManager: RewardedAdFactory = dependencies.a as RewardedAdFactory

    override fun getImpressionData(impressionId: ImpressionId): RewardedAdImpl =
        impressionManager.createAd(impressionId)
}
