package rewardedmediator


/** The rewarded format's mediator. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class RewardedMediatorManager(
    val mediatorConfig: mediation.MediatorConfig,
    val di: rewardedmediatordi.RewardedMediatorDi,
    val analyticsParams: ads.impression.MediationAnalyticsParams,
)
