package interstitialpostbid


/** The interstitial's post-bid bidders. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class InterstitialDalvaVelDi(
    val providerDi: interstitialdi.InterstitialProviderDi,
    val alpha: alphainterstitial.AlphaInterstitialAdapter,
    val gamma: gammainterstitial.GammaInterstitialAdapter,
    val beta: betainterstitial.BetaInterstitialAdapter,
    val delta: deltainterstitial.DeltaInterstitialAdapter,
    val epsilon: epsiloninterstitial.EpsilonInterstitialAdapter,
    val zeta: zetainterstitial.ZetaInterstitialAdapter,
    val eta: etainterstitial.EtaInterstitialAdapter,
)
