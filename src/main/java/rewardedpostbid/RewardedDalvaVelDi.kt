package rewardedpostbid

import ads.adapter.AdapterSource

/** The rewarded format's post-bid bidders, one a network (AdMob, BidMachine, Unity Ads, IronSource, InMobi, Ad Manager). */
internal class RewardedDalvaVelDi(
    val providerDi: rewardeddi.RewardedProviderDi,
    alpha: alpharewarded.AlphaRewardedAdapter,
    gamma: gammarewarded.GammaRewardedAdapter,
    beta: betarewarded.BetaRewardedAdapter,
    delta: deltarewarded.DeltaRewardedAdapter,
    epsilon: epsilonrewarded.EpsilonRewardedAdapter,
    eta: etarewarded.EtaRewardedAdapter,
) : AdapterSource<RewardedBaseAdapter> {
    override val adapters: Set<RewardedBaseAdapter> = setOf(alpha, gamma, beta, delta, epsilon, eta)
}
