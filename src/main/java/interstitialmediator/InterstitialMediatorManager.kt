package interstitialmediator


/** The interstitial's mediator. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class InterstitialMediatorManager(
    val mediatorConfig: mediation.MediatorConfig,
    val di: mediation.InterstitialMediatorDi,
    val analyticsParams: ads.impression.MediationAnalyticsParams,
)
