/*
 * Builds a RewardedAdImpl around the provider's currently available ad, and returns null when the
 * provider has none. The time source, provider and session tracker are taken from the passed-in
 * provider once, at construction.
 */
package app.rewarded

import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.ads.impression.NetworkImpression
import app.lanvitec.LanviTecProvider
import app.lazy.TimeSource
import com.lorrafen.ads.AdNetwork
import bratazo.LanviTecRewardedProvider
import session.SessionProvider
import yr.k_2

internal class RewardedAdFactoryImpl(
    rewardedProvider: LanviTecRewardedProvider
) : RewardedAdFactory {

    private val timeSource: TimeSource = rewardedProvider.calendar
    private val rewardedProvider: LanviTecProvider = rewardedProvider.lanviTec
    private val sessionTracker: SessionProvider = rewardedProvider.sessionTracker

    override fun createAd(impressionId: ImpressionId): RewardedAdImpl? {
        // The ad is read once per call. Each call that finds an ad wraps it in a new
        // RewardedAdImpl.
        return rewardedProvider.ad
            ?.let { rewardedSource ->
                val networkImpression = NetworkImpression(
                    adType = AdFormat2.REWARDED,
                    id = impressionId,
                    revenue = 0.0,
                    loadTime = timeSource.elapsedRealtime(),
                    duration = timeSource.elapsedRealtime(),
                    network = AdNetwork.LANVITEC,
                    creativeId = rewardedSource.creativeId
                )
                // Each ad gets its own state publisher. Revenue is fixed at zero, and load time
                // and duration both come from elapsedRealtime at creation.
                val statePublisher = k_2()

                RewardedAdImpl(
                    impression = networkImpression,
                    stateSubject = statePublisher,
                    sessionTracker = sessionTracker,
                    rewardedSource = rewardedSource
                )
            }
    }

}
