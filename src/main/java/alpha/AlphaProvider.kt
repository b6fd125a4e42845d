package alpha

import adconfig.SdkDependencies
import config.AdMobNetworkConfig

/** AdMob in the post-bid auction: its settings from the ad config, which the config updates replace. */
internal class AlphaProvider(var config: AdMobNetworkConfig, val context: SdkDependencies)
