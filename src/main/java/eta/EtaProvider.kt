package eta

import adconfig.SdkDependencies
import config.AdManagerNetworkConfig

/** Google Ad Manager in the post-bid auction: its settings from the ad config, which the config updates replace. */
internal class EtaProvider(var config: AdManagerNetworkConfig, val context: SdkDependencies)
