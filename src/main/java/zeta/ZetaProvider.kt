package zeta

import adconfig.SdkDependencies
import config.PubnativeNetworkConfig

/** Pubnative in the post-bid auction: its settings from the ad config, which the config updates replace. */
internal class ZetaProvider(var config: PubnativeNetworkConfig, val context: SdkDependencies)
