package app.admob

import com.applovin.exoplayer2.dispatch.g0_2
import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.MobileAds
import adconfig.SdkDependencies
import app.tasks.AdNetworkBase
import interstitial.config.DalvaVelConfigs
import reactive.completion.ActionCompletion
import reactive.observer.CallbackCompletionObserver

class AdmobInitializer(
    initialConfig: DalvaVelConfigs,
    dependencies: SdkDependencies
) : AdNetworkBase<DalvaVelConfigs>(
    adNetwork = AdNetwork.ADMOB,
    initialConfig = initialConfig,
    dependencies
), AdmobConfigContract {

    /**
     * The initial config is applied both before and after the completion subscription is set up.
     */
    init {
        updateConfig(initialConfig)
        ActionCompletion(g0_2(adNetwork))
            .subscribe(CallbackCompletionObserver(AdmobCompletionAction()))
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
