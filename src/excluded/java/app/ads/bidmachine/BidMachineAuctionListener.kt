/*
 * Turns the outcome of one BidMachine rewarded load into an AdResult for callback. On success it
 * prices the ad, builds a NetworkImpression and wraps the ad, with a show-events reporter, in a
 * BidMachineRewardedAd. On failure only the network name and error message are reported. The
 * loader supplies ad type, clock, adapter, priority, session tracker and ads component.
 */
package app.ads.bidmachine

import app.ads.impression.NetworkImpression
import app.ads.rewarded.DestroyableAdThree
import app.analytics.rewarded.RewardedShowEventsReporter
import app.core2.microsToUnits
import bidmachinesdk.BidMachineSdk
import com.lorrafen.ads.AdNetwork
import hq.u_2
import io.bidmachine.rewarded.RewardedAd
import io.bidmachine.rewarded.SimpleRewardedListener
import io.bidmachine.utils.BMError
import ads.adapter.AdResult
import rewarded.RewardedPostBidParams

internal class BidMachineAuctionListener(
    private val fallbackPrice: Double,
    private val loader: BidMachineRewardedLoader,
    private val params: RewardedPostBidParams,
    private val timestamp: Long,
    private val rewardedAd: RewardedAd,
    private val callback: u_2<AdResult<DestroyableAdThree>>
) : SimpleRewardedListener() {

    override fun onAdLoaded(ad: RewardedAd) {
        // If there is no auction result or it has no price, fallbackPrice is used instead.
        val price = ad.auctionResult?.price?.microsToUnits() ?: fallbackPrice

        // loadTimestamp keeps the timestamp given at construction, while loadTime is read from the
        // loader's calendar when the load completes.
        val impression = NetworkImpression(
            adType = loader.adType,
            impressionId = params.impressionId,
            price = price,
            loadTimestamp = timestamp,
            loadTime = loader.calendar.currentTimeMillis(),
            adNetwork = AdNetwork.BIDMACHINE_DALVAVEL,
            sellerId = (loader.adapter.sdk as BidMachineSdk).config.sellerId,
            creativeId = ad.auctionResult?.creativeId
        )

        val eventsReporter = RewardedShowEventsReporter(impression, loader.adsComponent)
        // The wrapped ad is the constructor's rewardedAd, not the callback's ad argument, and the
        // same price goes to both impression and result.
        val result = AdResult.Success(
            adNetwork = loader.adapter.adNetwork,
            price = price,
            priority = loader.priority,
            ad = BidMachineRewardedAd(
                rewardedImpression = impression,
                reporter = eventsReporter,
                rewardedAd = rewardedAd,
                sessionTracker = loader.sessionTracker
            )
        )

        callback.b(result)
    }

    /**
     * The error arrives as a BMError, but only its message is kept.
     */
    override fun onAdLoadFailed(ad: RewardedAd, error: BMError) {
        callback.b(
            AdResult.Failure(
                adNetwork = loader.adapterNetworkName,
                error = error.message
            )
        )
    }

}
