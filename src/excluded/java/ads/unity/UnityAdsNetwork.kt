/*
 * Plugs the Unity Ads SDK into the shared ad-network base: construction applies the starting
 * config through onConfigChanged, and initialize starts the SDK with that config's game id.
 */
package ads.unity

import adnetwork.base.BaseAdNetwork

import adnetworkdeps.AdNetworkDependencies

import com.lorrafen.ads.AdNetwork
import com.unity3d.ads.UnityAds

import unityconfig.UnityConfig

/**
 * Unity Ads network implementation
 */
class UnityAdsNetwork(
    initialConfig: UnityConfig,
    dependencies: AdNetworkDependencies
) : BaseAdNetwork<UnityConfig>(AdNetwork.UNITY, initialConfig, dependencies), UnityInitializerContract {

    init {
        onConfigChanged(initialConfig)
    }

    override fun initialize(onFailure: (Throwable) -> Unit, onSuccess: () -> Unit) {
        UnityAds.initialize(
            context,
            config.gameId,
            false,
            UnityInitListener(onFailure, onSuccess)
        )
    }
}
