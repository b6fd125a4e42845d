/*
 * Exposes the BidMachine SDK's DalvaVel configuration to the adapter base, returning one object
 * both as bidMachineConfig and as the auction network config.
 */
package app.ads.bidmachine

import ads.auction.AuctionNetwork
import app.adapters.DalvaVelAdapter
import bidmachinesdk.BidMachineSdkImpl
import postbidconfig.DalvaVelConfig

internal class BidMachineAdapterConfig(
    private val adConfig: BidMachineSdkImpl
) : DalvaVelAdapter(adConfig) {

    override val bidMachineConfig: DalvaVelConfig
        get() = adConfig.config.dalvaVelConfig

    override val config: AuctionNetwork
        get() = bidMachineConfig

}
