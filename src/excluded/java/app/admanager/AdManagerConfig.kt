/*
 * Exposes the DalvaVel settings from the GAM SDK config, by casting sdk to GamConfig, and serves
 * them as this adapter's auction network config.
 */
package app.admanager

import ads.auction.AuctionNetwork
import app.adapters.DalvaVelAdapter
import app.init.GamAdapter
import app.init.GamConfig
import app.dalvavel.DalvaVelConfig

internal class AdManagerConfig(gamAdapter: GamAdapter) : DalvaVelAdapter(gamAdapter) {

    override val adManagerConfig: DalvaVelConfig
        get() = (sdk as GamConfig).config.dalvaVelConfig

    override val config: AuctionNetwork
        get() = adManagerConfig
}
