package delta

import adconfig.SdkDependencies
import config.IronSourceNetworkConfig

/** IronSource in the post-bid auction: its settings from the ad config, which the config updates replace. */
internal class DeltaProvider(var config: IronSourceNetworkConfig, val context: SdkDependencies)
