/*
 * Adapts the AppLovin SDK to the base ad-network contract. The constructor applies the initial
 * config. initialize then gets the SDK instance, sets the mediation provider, applies settings and
 * starts the SDK, and reports success from the SDK's completion callback. Impressions go to the
 * event tracker by ad type, and revenue is recorded for each of them. Config changes update the
 * shared MaxNetworks sets and apply settings again once the SDK exists.
 */
package app.ads.max

import adcontext.AdContext
import adnetwork.base.BaseAdNetwork
import adnetwork.base.BaseAdNetwork.InitErrorCallback
import adnetwork.base.BaseAdNetwork.InitSuccessCallback
import adnetwork.maxevents.MaxAdEventTracker
import adnetwork.maxevents.MaxAdEvents
import app.ads.manager.AdType
import com.applovin.sdk.AppLovinSdk
import com.lorrafen.ads.AdNetwork
import impressiondata.ImpressionResult
import maxconfig.MaxConfig

internal class AppLovinAdapter(
    initialConfig: MaxConfig,
    eventTracker: MaxAdEventTracker,
    context: AdContext
) : BaseAdNetwork<MaxConfig>(AdNetwork.APPLOVIN, initialConfig, context), AlsaLor2 {

    private val eventTracker: MaxAdEvents = eventTracker

    private var sdk: AppLovinSdk? = null

    init {
        // This runs before initialize, so sdk is still null here. Only the MaxNetworks sets and
        // the base config are updated, and applySettings does nothing.
        onConfigChanged(initialConfig)
    }

    override fun notifyStart() {
        eventTracker.onBannerRequest()
    }

    override fun handleImpression(impression: MaxImpression, result: ImpressionResult) {
        when (impression.adType) {
            AdType.BANNER -> {
                eventTracker.onBannerImpression(impression, result)
            }
            AdType.INTERSTITIAL -> {
                eventTracker.onInterstitialImpression(impression)
            }
            AdType.REWARDED -> {
                eventTracker.onRewardedImpression(impression)
            }
            else -> {}
        }
        // Revenue is recorded for every impression, including ad types that fall into the empty
        // else branch.
        eventTracker.onAdRevenue(impression)
    }

    override fun initialize(
        errorCallback: InitErrorCallback,
        successCallback: InitSuccessCallback
    ) {
        val sdk = AppLovinSdk.getInstance(context)
        sdk.setMediationProvider("max")
        // The instance must be stored before applySettings, which reaches the settings only
        // through this field.
        this.sdk = sdk
        applySettings()
        AppLovinSdk.initializeSdk(context) {
            successCallback.onSuccess()
        }
    }

    override fun getCountryCode(): String {
        // Returns an empty string until initialize has stored the SDK and its configuration
        // provides a country code.
        return sdk?.configuration?.countryCode ?: ""
    }

    private fun applySettings() {
        sdk?.settings?.let { settings ->
            settings.setCreativeDebuggerEnabled(config.isCreativeDebuggerEnabled)
            config.extraParameters.forEach { (k, v) ->
                settings.setExtraParameter(k, v)
            }
        }
    }

    override fun onConfigChanged(config: MaxConfig) {
        // Store the configured network sets
        MaxNetworks.enabledNetworks = config.enabledNetworks
        MaxNetworks.rewardedNetworks = config.rewardedNetworks
        MaxNetworks.bannerNetworks = config.bannerNetworks

        // This has an effect only after initialize has stored the SDK; earlier calls leave the
        // settings unapplied.
        applySettings()

        super.onConfigChanged(config)
    }

}
