/*
 * Presents the GAM sdk's configuration as both the Ad Manager config and the auction network
 * config.
 */
package admanager.interstitial

import app.adapters.DalvaVelAdapter
import app.init.GamAdapter
import app.init.GamConfig
import app.dalvavel.DalvaVelConfig
import ads.auction.AuctionNetwork

internal class AdManagerConfigWrapper(
    sdk: GamAdapter
) : DalvaVelAdapter(sdk) {

    override val adManagerConfig: DalvaVelConfig
        get() = (sdk as GamConfig).config.a()

    override val config: AuctionNetwork
        get() = adManagerConfig
}
