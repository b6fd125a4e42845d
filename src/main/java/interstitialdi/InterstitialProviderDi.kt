package interstitialdi


/** The interstitial providers' dependencies. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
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
