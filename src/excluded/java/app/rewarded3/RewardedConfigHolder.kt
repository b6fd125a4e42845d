/*
 * Wraps a GamNetwork so both config getters return the same sdk.config.dalvaVelConfig, the auction
 * one by calling the ad-manager one.
 */
package app.rewarded3

import app.adapters.DalvaVelAdapter
import app.init.GamAdapter
import app.init.GamNetwork
import app.dalvavel.DalvaVelConfig
import ads.auction.AuctionNetwork

internal class RewardedConfigHolder(sdk: GamNetwork) : DalvaVelAdapter<GamAdapter>(sdk) {

    override fun getAdManagerConfig(): DalvaVelConfig {
        return sdk.config.dalvaVelConfig
    }

    override fun getConfig(): AuctionNetwork {
        return getAdManagerConfig()
    }
}
