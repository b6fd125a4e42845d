package betarewarded

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import app.ads.rewarded.DestroyableAdThree
import beta.BetaProvider
import com.lorrafen.ads.AdNetwork
import io.reactivex.Single
import rewardedpostbid.RewardedBaseAdapter
import rewardedpostbid.RewardedBidParams

/**
 * Unity Ads' rewarded bidder in the post-bid auction. Unity Ads has no SDK adapter in the build (see the README): it never
 * starts, so the bidder answers "Provider not initialized.".
 */
internal class BetaRewardedAdapter(network: BetaProvider) : RewardedBaseAdapter(
    PostBidNetwork(AdNetwork.UNITY_DALVAVEL, { false }, { network.config.isEnabled }) { network.config.rewarded }
) {
    override fun createAd(params: RewardedBidParams, startTimestamp: Long, price: Double): Single<AdResult<DestroyableAdThree>> =
        notInitialized()
}
