package interstitialdi


/** The interstitial providers' dependencies. AdsSetup hands them to the interstitial's mediator and bidders. */
internal class InterstitialProviderDi(
    val connectionManager: app.network2.NetworkClient,
    val activityTracker: ads.callbacks.ActivityTracker,
    val sessionTracker: session.SessionProvider,
    val applicationTracker: app.state.AdsStateProvider,
    val logger: app.ads.components.AdsComponentsImpl,
) : app.di2.DiProvider {
    override fun getDependencies(): app.dependencies.AdDependencies = logger

    override fun getTimeSource(): app.lazy.TimeSource = logger.getTracker()
}
