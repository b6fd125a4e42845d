package app.admob

import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.MobileAds
import adconfig.SdkDependencies
import app.tasks.AdNetworkBase
import interstitial.config.DalvaVelConfigs

internal class AdmobInitializer(
    initialConfig: DalvaVelConfigs,
    dependencies: SdkDependencies
) : AdNetworkBase<DalvaVelConfigs>(
    adNetwork = AdNetwork.ADMOB,
    initialConfig = initialConfig,
    dependencies
), AdmobConfigContract {

    /**
     * The initial config is applied at once: the network starts when it is on.
     */
    init {
        updateConfig(initialConfig)
    }

    /**
     * The initialization result reaches the caller through the listener that wraps onInitComplete.
     */
    override fun load(onInitComplete: InitCompleteAction, onError: ErrorHandler) {
        MobileAds.initialize(
            context, AdmobInitListener(onInitComplete)
        )
    }
}
