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
     * The initial config is applied both before and after the place of the completion subscription (left out: its
     * action and observer are in no file); the network starts once, when it is on.
     */
    init {
        updateConfig(initialConfig)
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
