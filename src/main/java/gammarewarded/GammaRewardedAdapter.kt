package gammarewarded

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import app.ads.rewarded.DestroyableAdThree
import gamma.GammaProvider
import com.lorrafen.ads.AdNetwork
import config.PostBidUnits
import io.reactivex.Single
import rewardedpostbid.RewardedBaseAdapter
import rewardedpostbid.RewardedBidParams

/**
 * BidMachine's rewarded bidder in the post-bid auction. BidMachine has no SDK adapter in the files (see the README): it never
 * starts, so the bidder answers "Provider not initialized.".
 */
internal class GammaRewardedAdapter(network: GammaProvider) : RewardedBaseAdapter(
    PostBidNetwork(AdNetwork.BIDMACHINE_DALVAVEL, { false }, { network.config.isEnabled }) { PostBidUnits() }
) {
    override fun createAd(params: RewardedBidParams, startTimestamp: Long, price: Double): Single<AdResult<DestroyableAdThree>> =
        notInitialized()
}
