package mediation


/** The interstitial mediator's dependencies. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class InterstitialMediatorDi(
    val providerDi: interstitialdi.InterstitialProviderDi,
    val mediator: mediator.MediatorProvider,
)
