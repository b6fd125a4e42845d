/*
 * Turns the outcome of one rewarded ad load into a single AdResult handed to resultObserver.b. A
 * failed load becomes AdResult.Failure carrying the load error's text. A loaded ad is wrapped with
 * a NetworkImpression, a RewardedShowEventsReporter and a GoogleRewardedController into
 * AdResult.Success. Both paths return early, delivering nothing, when resultObserver.f() is true.
 * The ecpm, auction timestamp and placement come from the constructor, while ad type, clock,
 * priority, session tracker and adapter factory are read from the loader.
 */
package app.rewarded3

import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.adapter.AdResult
import app.ads.impression.NetworkImpression
import app.ads.rewarded.DestroyableAdThree
import app.analytics.rewarded.RewardedShowEventsReporter
import hq.u_2
import rewarded.RewardedPostBidParams

internal class RewardedLoadCallback(
    private val ecpm: Double,
    private val timestamp: Long,
    private val loader: RewardedLoader,
    private val params: RewardedPostBidParams,
    private val resultObserver: u_2<AdResult<DestroyableAdThree>>,
    private val placement: String
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (resultObserver.f()) {
            return
        }

        resultObserver.b(
            AdResult.Failure(
                loader.adNetwork,
                "$loadAdError"
            )
        )
    }

    override fun onAdLoaded(ad: RewardedAd) {
        if (resultObserver.f()) {
            return
        }

        // auctionTimestamp is the value captured when the callback was built, while loadTimestamp
        // is read from the loader's clock now, so the two can differ.
        val impression = NetworkImpression(
            type = loader.adType,
            impressionId = params.impressionId,
            ecpm = ecpm,
            auctionTimestamp = timestamp,
            loadTimestamp = loader.calendar.now(),
            adNetwork = AdNetwork.GOOGLE_AD_MANAGER_DALVAVEL,
            placement = placement,
            creativeId = ad.responseInfo.responseId
        )


        val reporter = RewardedShowEventsReporter(impression, loader.adapterFactory)

        val result = AdResult.Success(
            adNetwork = loader.provider.adNetwork,
            ecpm = ecpm,
            priority = loader.priority,
            ad = GoogleRewardedController(
                impression,
                reporter,
                ad,
                loader.sessionTracker
            )
        )

        resultObserver.b(result)
    }

}
