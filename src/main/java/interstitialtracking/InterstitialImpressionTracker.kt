package interstitialtracking


/** The interstitial's analytics events. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class InterstitialImpressionTracker(
    val impressionLogger: ads.attempt.AttemptReporter,
    val logger: app.ads.components.AdsComponentsImpl,
)
