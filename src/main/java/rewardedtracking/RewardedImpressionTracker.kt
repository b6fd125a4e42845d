package rewardedtracking


/** The rewarded format's analytics events. RewardedController reports through them. */
internal class RewardedImpressionTracker(
    val logger: app.di.AdsComponentImpl,
    val impressionLogger: ads.attempt.AttemptReporter,
)
