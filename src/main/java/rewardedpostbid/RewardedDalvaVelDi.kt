package rewardedpostbid


/** The rewarded format's post-bid bidders. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class RewardedDalvaVelDi(
    val providerDi: rewardeddi.RewardedProviderDi,
    val alpha: alpharewarded.AlphaRewardedAdapter,
    val gamma: gammarewarded.GammaRewardedAdapter,
    val beta: betarewarded.BetaRewardedAdapter,
    val delta: deltarewarded.DeltaRewardedAdapter,
    val epsilon: epsilonrewarded.EpsilonRewardedAdapter,
    val eta: etarewarded.EtaRewardedAdapter,
)
