package rewardedmediatordi


/** The rewarded mediator's dependencies. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class RewardedMediatorDi(
    val providerDi: rewardeddi.RewardedProviderDi,
    val mediator: mediator.MediatorProvider,
)
