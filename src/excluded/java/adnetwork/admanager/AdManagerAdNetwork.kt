/*
 * Binds the Google Ad Manager SDK to the shared network lifecycle; once the base class finds an
 * activity, initialize starts MobileAds and reports through the success callback.
 */
package adnetwork.admanager

import adnetwork.admanager.config.AdManagerConfig
import adnetwork.base.BaseAdNetwork
import adnetwork.params.AdNetworkParams
import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.MobileAds

internal class AdManagerAdNetwork(
    initialConfig: AdManagerConfig,
    params: AdNetworkParams
) : BaseAdNetwork<AdManagerConfig>(
    network = AdNetwork.GOOGLE_AD_MANAGER,
    initialConfig = initialConfig,
    params = params
), AdManagerConfigurable {

    init {
        // Needed because the delegated config property only reacts to later changes, never to its
        // initial value.
        onConfigChanged(initialConfig)
    }

    override fun initialize(
        errorCallback: BaseAdNetwork<AdManagerConfig>.InitErrorCallback,
        successCallback: BaseAdNetwork<AdManagerConfig>.InitSuccessCallback
    ) {
        MobileAds.initialize(context, InitListener(successCallback))
    }
}
