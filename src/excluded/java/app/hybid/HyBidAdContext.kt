/*
 * Wraps a PubnativeNetwork as a DalvaVelAdapter whose auction config is the Pubnative DalvaVel
 * config taken from the sdk.
 */
package app.hybid

import ads.auction.AuctionNetwork
import app.adapters.DalvaVelAdapter
import app.pubnative.PubnativeContract
import app.pubnative.PubnativeNetwork
import app.pubnative.config.PubnativeDalvaVelConfig

internal class HyBidAdContext(
    pubnativeNetwork: PubnativeNetwork
) : DalvaVelAdapter(pubnativeNetwork) {

    /**
     * Re-reads the Pubnative post-bid config from the sdk on every access.
     */
    override val config: AuctionNetwork
        get() = pubNativeConfig

    /**
     * Throws ClassCastException if sdk is not a PubnativeContract.
     */
    override val pubNativeConfig: PubnativeDalvaVelConfig
        get() = (sdk as PubnativeContract).config.dalvaVelConfig
}
