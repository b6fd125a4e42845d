/*
 * Supplies the rewarded post-bid base with per-bid ad creation. createAd asks the provider for an
 * ad unit matching the ecpm, and either passes an AdResult.Failure to t_2.g or wraps a
 * CampaignDistanceTask in c_2. The session tracker and adapter factory are exposed so
 * RewardedLoadCallback can read them.
 */
package app.rewarded3

import ads.adapter.AdResult
import app.ads.rewarded.DestroyableAdThree
import app.di3.DelegatingProvider
import hq.t_2
import rewarded.RewardedPostBidBase
import rewarded.RewardedPostBidParams
import wq.c_2

/**
 * provider.maxWrapper must be a RewardedConfigHolder, or this cast throws ClassCastException
 * during construction.
 */
internal class RewardedLoader(provider: DelegatingProvider) :
    RewardedPostBidBase<RewardedConfigHolder>(
        provider.maxWrapper as RewardedConfigHolder,
        provider.delegate
    ) {

    val sessionTracker = provider.sessionTracker

    val adapterFactory = provider.adapterFactory

    override fun createAd(
        params: RewardedPostBidParams,
        timestamp: Long,
        ecpm: Double
    ): t_2<AdResult<DestroyableAdThree>> {
        val pair = provider.findAdUnitId(ecpm)
        return if (pair == null) {
            t_2.g(
                AdResult.Failure(
                    adNetwork,
                    "Unable to serve ad due to missing adUnit."
                )
            )
        } else {
            // The task receives the pair's normalized price rather than the raw ecpm.
            val (normalizedPrice, adUnitId) = pair

            c_2(
                CampaignDistanceTask(
                    params,
                    adUnitId,
                    this,
                    normalizedPrice,
                    timestamp,
                    0
                )
            )
        }
    }


}
