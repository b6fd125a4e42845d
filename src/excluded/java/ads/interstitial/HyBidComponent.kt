/*
 * Adapts a PubnativeNetwork to DalvaVelAdapter and serves both config getters from the network's
 * DalvaVel config.
 */
package ads.interstitial

import app.adapters.DalvaVelAdapter
import ads.auction.AdNetworkConfig
import app.pubnative.PubnativeContract
import app.pubnative.PubnativeNetwork
import app.pubnative.config.DalvaVelConfig

class HyBidComponent(network: PubnativeNetwork) : DalvaVelAdapter(network) {
    override fun getDalvaVelConfig(): DalvaVelConfig {
        // The network is cast on each call, so a network that is not a PubnativeContract throws
        // ClassCastException here.
        return (this.network as PubnativeContract).getConfig().dalvaVelConfig()
    }

    /**
     * Delegates to getDalvaVelConfig, so both getters report the same settings.
     */
    override fun getConfig(): AdNetworkConfig {
        return getDalvaVelConfig()
    }
}
