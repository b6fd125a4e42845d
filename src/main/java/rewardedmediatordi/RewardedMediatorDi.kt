package rewardedmediatordi


/** The rewarded mediator's dependencies: the rewarded format's components and the mediator (AppLovin MAX). */
internal class RewardedMediatorDi(
    val providerDi: rewardeddi.RewardedProviderDi,
    val mediator: mediator.MediatorProvider,
) {
    val adapter: Any get() = mediator

    fun timeSource(): app.lazy.TimeSource = providerDi.logger.timeSource()

    fun sessionTracker(): session.SessionProvider = providerDi.sessionTracker

    /** The components that a loaded ad's events are sent with. */
    fun adsComponent(): app.di.AdsComponent = providerDi.logger
}
