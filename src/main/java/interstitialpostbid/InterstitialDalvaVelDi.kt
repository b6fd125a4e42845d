package interstitialpostbid

import ads.adapter.AdapterSource
import alphainterstitial.AlphaInterstitialAdapter
import betainterstitial.BetaInterstitialAdapter
import deltainterstitial.DeltaInterstitialAdapter
import epsiloninterstitial.EpsilonInterstitialAdapter
import etainterstitial.EtaInterstitialAdapter
import gammainterstitial.GammaInterstitialAdapter
import interstitial.InterstitialBaseAdapter
import interstitialdi.InterstitialProviderDi
import zetainterstitial.ZetaInterstitialAdapter

/**
 * The interstitial's post-bid bidders, one a network (AdMob, BidMachine, Unity Ads, IronSource, InMobi, Pubnative,
 * Ad Manager), and the components of their ads' events.
 */
internal class InterstitialDalvaVelDi(
    val providerDi: InterstitialProviderDi,
    alpha: AlphaInterstitialAdapter,
    gamma: GammaInterstitialAdapter,
    beta: BetaInterstitialAdapter,
    delta: DeltaInterstitialAdapter,
    epsilon: EpsilonInterstitialAdapter,
    zeta: ZetaInterstitialAdapter,
    eta: EtaInterstitialAdapter,
) : AdapterSource<InterstitialBaseAdapter<*>> {
    override val adapters: Set<InterstitialBaseAdapter<*>> = setOf(alpha, gamma, beta, delta, epsilon, zeta, eta)
}
