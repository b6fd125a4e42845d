/*
 * Registers Pubnative as an AdNetworkBase network whose load initializes the HyBid SDK with the
 * config's app token and the application. HyBid's init outcome reaches the base class's complete
 * and error actions through a PubnativeInitListener. The constructor calls startIfEnabled with the
 * initial config right away.
 */
package app.pubnative

import android.app.Application
import adconfig.SdkDependencies
import app.ads2.AdConfig
import app.inmobi.PubnativeInitListener
import app.tasks.AdNetworkBase
import app.tasks.AdNetworkBase.ErrorHandler
import app.tasks.AdNetworkBase.InitCompleteAction
import com.lorrafen.ads.AdNetwork
import net.pubnative.lite.sdk.HyBid

internal class PubnativeNetwork(
    initialConfig: AdConfig,
    sdkDependencies: SdkDependencies
) : AdNetworkBase<AdConfig>(AdNetwork.PUBNATIVE, initialConfig, sdkDependencies),
    PubnativeContract {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        startIfEnabled(initialConfig)
    }

    override fun load(
        initCompleteAction: InitCompleteAction,
        errorHandler: ErrorHandler
    ) {
        HyBid.initialize(
            config.appToken,
            context.applicationContext as Application,
            PubnativeInitListener(initCompleteAction, errorHandler)
        )
    }
}
