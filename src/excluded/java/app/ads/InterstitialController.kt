/*
 * Network adapter whose primary and loader delegates both resolve to the interstitial config of
 * its AdMob adapter config.
 */
package app.ads

import adapterconfig.AdMobAdapterConfig
import adapterconfig.AdapterConfig
import ads.network.AdNetworkAdapter

internal class InterstitialController(params: AdapterConfig)
    : AdNetworkAdapter(params) {

    /**
     * The cast throws ClassCastException on access if adapter is not an AdMobAdapterConfig.
     */
    override val primaryDelegate
        get() = (adapter as AdMobAdapterConfig).dalvaVelConfig.interstitialConfig

    override val loaderDelegate
        get() = primaryDelegate

}
