package rewardedpostbid


/** The rewarded format's post-bid auction. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class RewardedDalvaVelManager(
    val di: RewardedDalvaVelDi,
    val config: ads.config2.DalvaVelConfig,
)
