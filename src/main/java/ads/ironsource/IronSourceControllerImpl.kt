/*
 * Wraps the IronSource network: construction starts it when the config allows, and loading
 * initializes the SDK in demand-only mode for rewarded video and interstitial.
 */
package ads.ironsource

import app.tasks.AdNetworkBase

import adconfig.SdkDependencies

import ads.config.BidConfig

import com.lorrafen.ads.AdNetwork
import com.ironsource.mediationsdk.IronSource

internal class IronSourceControllerImpl(
    initialConfig: BidConfig,
    sdkDependencies: SdkDependencies
) : AdNetworkBase<BidConfig>(
    AdNetwork.IRONSOURCE,
    initialConfig,
    sdkDependencies
), IronSourceController {

    init {
        startIfEnabled(initialConfig)
    }

    override fun load(initCompleteAction: InitCompleteAction, errorHandler: ErrorHandler) {
        val c = config
        IronSource.initISDemandOnly(
            context,
            c.appKey,
            IronSource.AD_UNIT.REWARDED_VIDEO,
            IronSource.AD_UNIT.INTERSTITIAL
        )

        // Signals completion as soon as the init call returns, without waiting on any SDK
        // callback.
        initCompleteAction()
    }
}
