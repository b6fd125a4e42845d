package beta

import adconfig.SdkDependencies
import config.UnityNetworkConfig

/** Unity Ads in the post-bid auction: its settings from the ad config, which the config updates replace. */
internal class BetaProvider(var config: UnityNetworkConfig, val context: SdkDependencies)
