/*
 * Returns the DalvaVel settings from the provider's AdmobConfigContract config as this adapter's
 * auction config. The cast throws if the provider lacks that contract.
 */
package app.admob.banner

import ads.auction.AuctionNetwork
import app.admob.AdmobConfigContract
import app.admob.AdmobInitializer
import app.adapters.DalvaVelAdapter

class AdMobConfigWrapper(initializer: AdmobInitializer) : DalvaVelAdapter(initializer) {
    override fun getAdMobConfig() = (provider as AdmobConfigContract).getConfig().getDalvaVelConfig()

    override fun getConfig(): AuctionNetwork {
        return getAdMobConfig()
    }
}
