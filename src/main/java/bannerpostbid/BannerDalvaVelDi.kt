package bannerpostbid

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
    val alpha: AlphaBannerAdapter,
    val alphaExtra: AlphaExtraBannerAdapter,
    val gamma: GammaBannerAdapter,
    val epsilon: EpsilonBannerAdapter,
    val zeta: ZetaBannerAdapter,
    val eta: EtaBannerAdapter,
)
