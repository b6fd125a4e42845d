/*
 * Sets up the InMobi network. Construction calls startIfEnabled with the first config. load calls
 * InMobiSdk.init with the config id and passes completion and errors to an InMobiInitListener.
 */
package app.inmobi

import adconfig.SdkDependencies
import app.inmobi.config.InMobiConfig
import app.tasks.AdNetworkBase
import com.lorrafen.ads.AdNetwork
import com.inmobi.sdk.InMobiSdk

internal class InMobiAdapter(
    initialConfig: InMobiConfig,
    dependencies: SdkDependencies
) : AdNetworkBase<InMobiConfig>(AdNetwork.INMOBI, initialConfig, dependencies), InMobiAdapterContract {

    init {
        startIfEnabled(initialConfig)
    }

    override fun load(
        initCompletable: AdNetworkBase.InitCompleteAction,
        onError: AdNetworkBase.ErrorHandler
    ) {
        // The null argument passes no consent object to the SDK.
        InMobiSdk.init(context, config.id, null, InMobiInitListener(initCompletable, onError))
    }
}
