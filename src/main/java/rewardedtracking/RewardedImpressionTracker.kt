package rewardedtracking


/** The rewarded format's analytics events. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class RewardedImpressionTracker(
    val logger: app.di.AdsComponentImpl,
    val impressionLogger: ads.attempt.AttemptReporter,
)
