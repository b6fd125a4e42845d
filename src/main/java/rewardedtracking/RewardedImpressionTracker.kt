package rewardedtracking


/** The rewarded format's analytics events. RewardedController reports through them. */
internal class RewardedImpressionTracker(
    val logger: app.ads.components.AdsComponentsImpl,
    val impressionLogger: ads.attempt.AttemptReporter,
)
