/*
 * Sets up the Google Ad Manager network through AdNetworkBase, and its load passes initialization
 * on to MobileAds.initialize.
 */
package app.init

import adconfig.SdkDependencies
import app.tasks.AdNetworkBase
import app.tasks.AdNetworkBase.ErrorHandler
import app.tasks.AdNetworkBase.InitCompleteAction
import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.MobileAds
import dalvavel.DalvaVelConfigs

/**
 * GoogleMobileAds network initializer implementation.
 */
internal class GamAdapter(
    initialConfig: DalvaVelConfigs,
    dependencies: SdkDependencies
) : AdNetworkBase<DalvaVelConfigs>(
    adNetwork = AdNetwork.GOOGLE_AD_MANAGER,
    initialConfig = initialConfig,
    dependencies = dependencies
), GamConfig {

    /**
     * Runs during construction, so startIfEnabled gets the initial config as soon as the adapter
     * exists.
     */
    init {
        startIfEnabled(config = initialConfig)
    }

    override fun load(
        initCompleteAction: InitCompleteAction,
        errorHandler: ErrorHandler
    ) {
        // InitCompletionListener is given initCompleteAction, which ties the SDK's completion
        // callback to that action.
        MobileAds.initialize(context, InitCompletionListener(initCompleteAction))
    }
}
