/*
 * Gives the DalvaVel adapter base its IronSource post-bid configuration. The config is read again
 * from the controller on every access and is never cached; config returns the same object typed as
 * AuctionNetwork.
 */
package ad.interstitial.ironsource

import app.adapters.DalvaVelAdapter
import ads.auction.AuctionNetwork
import ads.ironsource.IronSourceController
import ads.ironsource.IronSourceControllerImpl
import ads.ironsource2.IronSourcePostBidConfig

internal class IronSourceConfigProvider(
    controller: IronSourceControllerImpl,
) : DalvaVelAdapter(controller) {

    override val ironSourceConfig: IronSourcePostBidConfig
        get() = (sdk as IronSourceController).config.dalvaVelConfig()

    override val config: AuctionNetwork
        get() = ironSourceConfig
}
