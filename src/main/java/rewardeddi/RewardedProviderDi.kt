package rewardeddi


/** The rewarded providers' dependencies. AdsSetup hands them to the rewarded mediator and bidders. */
internal class RewardedProviderDi(
    val connectionManager: app.network2.NetworkClient,
    val activityTracker: ads.callbacks.ActivityTracker,
    val sessionTracker: session.SessionProvider,
    val applicationTracker: app.state.AdsStateProvider,
    val logger: app.di.AdsComponentImpl,
)
