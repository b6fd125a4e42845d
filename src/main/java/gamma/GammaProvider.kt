package gamma

import adconfig.SdkDependencies
import config.BidMachineNetworkConfig

/** BidMachine in the post-bid auction: its settings from the ad config, which the config updates replace. */
internal class GammaProvider(var config: BidMachineNetworkConfig, val context: SdkDependencies)
