package rewardedpostbid

import ads.config2.DalvaVelConfig
import ads.dalvavel.DalvaVelAdLoader
import ads.dalvavel.auction
import android.app.Activity
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.ads.rewarded.DestroyableAdThree

/**
 * The rewarded format's post-bid auction after the mediator: on when the config's rewarded "dalvavel" section is; each
 * auction asks the bidders that the section's "networks" names (all when it names none), within its "tmax", for a
 * price above the mediator ad's revenue (or from its "min_price" when the mediator had no ad).
 */
internal class RewardedDalvaVelManager(
    val di: RewardedDalvaVelDi,
    var config: DalvaVelConfig,
) {
    fun isReady(): Boolean = (config.isEnabled ?: 0) != 0

    fun update(config: DalvaVelConfig) {
        this.config = config
    }

    fun createLoader(activity: Activity, impressionId: ImpressionId, revenue: Double?): DalvaVelAdLoader<RewardedBidParams, DestroyableAdThree> =
        config.auction(AdFormat2.REWARDED, impressionId, di.adapters, revenue, RewardedBidParams(activity, impressionId, di.providerDi))
}
