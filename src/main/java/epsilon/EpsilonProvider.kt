package epsilon

import adconfig.SdkDependencies
import config.InMobiNetworkConfig

/** InMobi in the post-bid auction: its settings from the ad config, which the config updates replace. */
internal class EpsilonProvider(var config: InMobiNetworkConfig, val context: SdkDependencies)
