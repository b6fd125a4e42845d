package rewardeddi


/** The rewarded providers' dependencies. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class RewardedProviderDi(
    val connectionManager: app.network2.NetworkClient,
    val activityTracker: ads.callbacks.ActivityTracker,
    val sessionTracker: session.SessionProvider,
    val applicationTracker: app.state.AdsStateProvider,
    val logger: app.di.AdsComponentImpl,
)
