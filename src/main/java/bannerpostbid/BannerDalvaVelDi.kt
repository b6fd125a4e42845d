package bannerpostbid

import ads.adapter.AdapterSource
import alphabanner.AlphaBannerAdapter
import alphabannerextra.AlphaExtraBannerAdapter
import bannerdi.BannerProviderDi
import epsilonbanner.EpsilonBannerAdapter
import etabanner.EtaBannerAdapter
import gammabanner.GammaBannerAdapter
import zetabanner.ZetaBannerAdapter

/** The banner's post-bid bidders, one a network (AdMob banner and native, BidMachine, InMobi, Pubnative, Ad Manager). */
internal class BannerDalvaVelDi(
    val providerDi: BannerProviderDi,
    alpha: AlphaBannerAdapter,
    alphaExtra: AlphaExtraBannerAdapter,
    gamma: GammaBannerAdapter,
    epsilon: EpsilonBannerAdapter,
    zeta: ZetaBannerAdapter,
    eta: EtaBannerAdapter,
) : AdapterSource<BannerBaseAdapter> {
    override val adapters: Set<BannerBaseAdapter> = setOf(alpha, alphaExtra, gamma, epsilon, zeta, eta)
}
