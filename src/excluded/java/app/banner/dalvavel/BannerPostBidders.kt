/*
 * Assembles the banner post-bidder set. Each of the six bidders wraps a provider built from its ad
 * network and the shared services.
 */
package app.banner.dalvavel

import applovinads.AppLovinAdNetwork
import applovinads.AppLovinBannerPostBidder
import bidmachine.BidMachineBannerPostBidder
import ads.loader.BidMachineNetwork
import nortabex.Services
import dtexchange.DTExchangeAdNetwork
import dtexchange.DTExchangeBannerPostBidder
import dtexchangepostbid.DTExchangeDalvaVelProvider
import magnite.MagniteAdNetwork
import magnite.MagniteBannerPostBidder
import magnitepostbid.MagniteDalvaVelProvider
import mobilefuse.MobileFuseAdNetwork
import mobilefuse.MobileFuseBannerPostBidder
import mobilefusepostbid.MobileFuseDalvaVelProvider
import ogury.OguryAdNetwork
import ogury.OguryBannerPostBidder
import dalvavel.PostBidders
import postbidprovider.NetworkDalvaVelProvider

internal class BannerPostBidders(
    services: Services,
    dtexchange: DTExchangeAdNetwork,
    mobileFuse: MobileFuseAdNetwork,
    bidMachineNetwork: BidMachineNetwork,
    magnite: MagniteAdNetwork,
    oguryAdNetwork: OguryAdNetwork,
    appLovinAdNetwork: AppLovinAdNetwork
) : PostBidders<BannerDalvaVelListener> {

    /**
     * Built once at construction, so every forwarded call reaches these same instances. setOf
     * keeps insertion order, so iteration follows this listing. BidMachine, Ogury and AppLovin
     * share the generic NetworkDalvaVelProvider, while the other three use their own provider
     * types.
     */
    override val bidders: Set<BannerDalvaVelListener> = setOf(
        DTExchangeBannerPostBidder(DTExchangeDalvaVelProvider(dtexchange, services)),
        MobileFuseBannerPostBidder(MobileFuseDalvaVelProvider(mobileFuse, services)),
        BidMachineBannerPostBidder(NetworkDalvaVelProvider(bidMachineNetwork, services)),
        MagniteBannerPostBidder(MagniteDalvaVelProvider(magnite, services)),
        OguryBannerPostBidder(NetworkDalvaVelProvider(oguryAdNetwork, services)),
        AppLovinBannerPostBidder(NetworkDalvaVelProvider(appLovinAdNetwork, services))
    )
}
