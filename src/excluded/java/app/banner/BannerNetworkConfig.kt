/*
 * Adapts the SDK config to the adapter base class and exposes its nested config, which is read
 * from the stored instance on every access.
 */
package app.banner

import app.adapters.DalvaVelAdapter
import bidmachine.BidMachineSdk
import bidmachine.BidMachineSdkConfig
import dalvavel.DalvaVelConfig

internal class BannerNetworkConfig(
    sdkConfig: BidMachineSdkConfig
) : DalvaVelAdapter<BidMachineSdk, DalvaVelConfig>(sdkConfig) {

    private val bidMachineSdkConfig: BidMachineSdk = sdkConfig

    override val config: DalvaVelConfig
        get() = bidMachineSdkConfig.config.dalvaVelConfig
}
