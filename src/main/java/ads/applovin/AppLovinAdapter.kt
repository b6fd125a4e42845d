/*
 * Connects the AppLovin MAX SDK as an AdNetworkBase. The constructor and updateConfig copy the
 * config's network sets into AdNetworkFilters and push SDK settings. load fetches the SDK
 * instance, applies settings, then starts initialization. onEvent routes impressions to the
 * reporter by ad format. The sdk field is null until load runs, so settings applied before that
 * are skipped and applied again inside load.
 */
package ads.applovin

import app.ads.AdFormat2
import app.ads.config2.MaxConfig
import app.tasks.AdNetworkBase
import app.tasks.AdNetworkBase.ErrorHandler
import app.tasks.AdNetworkBase.InitCompleteAction
import adconfig.SdkDependencies
import com.applovin.sdk.AppLovinSdk
import com.lorrafen.ads.AdNetwork
import impression.ImpressionReporter
import impression.MaxImpressionReporter
import sdkinit.InitListenerAdapter

internal class AppLovinAdapter(
    initialConfig: MaxConfig,
    maxImpressionReporter: MaxImpressionReporter,
    dependencies: SdkDependencies
) : AdNetworkBase<MaxConfig>(
    AdNetwork.APPLOVIN, initialConfig,
    dependencies
), AppLovinAdapterContract {

    private val eventSink: ImpressionReporter

    /**
     * Set only by load, and stays null until then.
     */
    private var sdk: AppLovinSdk? = null

    /**
     * Returns an empty string before load, or when the SDK has no configuration or country yet.
     */
    override val countryCode: String
        get() = sdk?.configuration?.countryCode ?: ""

    init {
        eventSink = maxImpressionReporter
        // sdk is still null here, so this call sets the filters and the stored config but applies
        // no SDK settings.
        updateConfig(initialConfig)
    }

    override fun updateConfig(config: MaxConfig) {
        AdNetworkFilters.apply {
            amazonConfig = config.amazonAlsaLorConfig
            bannerNetworks = config.bannerDisabledNetworks
            interstitialNetworks = config.interDisabledNetworks
            rewardedNetworks = config.rewardedDisabledNetworks
        }
        // Stored first, so the settings applied are the new config's.
        super.updateConfig(config)
        // Does nothing until load has stored the SDK instance.
        applySettings()
    }

    override fun load(
        initCompleteAction: InitCompleteAction,
        errorHandler: ErrorHandler
    ) {
        AppLovinSdk.getInstance(context).apply {
            setMediationProvider("max")
            this@AppLovinAdapter.sdk = this
        }
        // Runs after the instance is stored and before initializeSdk, so initialization starts
        // with the current debugger flag and extra parameters.
        applySettings()
        // InitListenerAdapter wraps initCompleteAction as the SDK's initialization listener.
        AppLovinSdk.initializeSdk(context, InitListenerAdapter(initCompleteAction))
    }

    private fun applySettings() {
        sdk?.settings?.apply {
            isCreativeDebuggerEnabled = config.isCreativeDebuggerEnabled
            config.sdkExtraParams.forEach { (key, value) -> setExtraParameter(key, value) }
        }
    }

    override fun onEvent(event: AdImpressionEvent) {
        when (event.adType) {
            AdFormat2.BANNER -> eventSink.onBannerImpression(event)
            AdFormat2.INTERSTITIAL -> eventSink.onInterstitialImpression(event)
            AdFormat2.REWARDED -> eventSink.onRewardedImpression(event)
        }
    }
}
