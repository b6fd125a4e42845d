/*
 * Applies one RemoteConfig snapshot to the ad stack. invoke pushes each section to its owner in a
 * fixed order: testing, AppLovin, banner, interstitial, rewarded, analytics, and then seven
 * trackers. The banner, interstitial and rewarded sections are compared with each controller's
 * currentConfig, and all of their work is skipped when the two are equal. A mediator's network
 * object is rebuilt only when adNetwork differs from the previous value, and only banners also
 * start or stop on an enabled toggle.
 */
package ads.setup

import app.admob.AdmobConfigContract
import adsconfig.RemoteConfig
import ads.applovin.AppLovinAdapterContract
import bannermediator.MediatorUpdateTask
import com.google.gson.internal.c_2
import app.init.GamConfig
import app.inmobi.InMobiAdapterContract
import ads.ironsource.IronSourceController
import placement.PlacementRegistry
import app.pubnative.PubnativeContract
import reactive.ActionCompletable
import scheduling.AppSchedulers
import ads.unity.UnityAdapter

internal class ConfigApplier(
    private val sources: AdsSetup,
    private val adRegistry: AppLovinAdapterContract,
    private val sessionTracker: AdmobConfigContract,
    private val placementRegistry: PlacementRegistry,
    private val revenueTracker: UnityAdapter,
    private val bidTracker: IronSourceController,
    private val frequencyTracker: InMobiAdapterContract,
    private val consentTracker: PubnativeContract,
    private val userTracker: GamConfig,
) : (RemoteConfig) -> Unit {

    override fun invoke(config: RemoteConfig) {
        // testing
        sources.adInfoProvider.apply {
            testingConfig = config.testingConfig()
        }

        // appLovin
        adRegistry.updateConfig(config.appLovinConfig())

        // banner
        sources.bannerController.apply {
            val newConfig = config.bannerConfig()

            // When the banner section is unchanged, the feature flag, timer, counter, presenter
            // and banners are all left untouched.
            if (currentConfig != newConfig) {
                // Stored before the subsections are applied, so the next invoke compares against
                // this snapshot.
                currentConfig = newConfig
                featureFlags.setEnabled(newConfig.isEnabled)

                cycleTimer.update(newConfig.cycleInterval())

                impressionCounter.apply {
                    adUnits = newConfig.adUnits()
                    // Reset comes after the new adUnits are set, so counting restarts against the
                    // new unit list.
                    reset()
                }

                bannerPresenter.apply {
                    val newMediatorConfig = newConfig.mediatorConfig()
                    // When this check passes, the mediator is switched inline. Otherwise the same
                    // switch is queued as a MediatorUpdateTask that runs on the main thread.
                    if (c_2.e()) {
                        // The old config is kept before it is overwritten, because the network and
                        // the enabled flag are compared against it below.
                        val oldMediatorConfig = mediatorConfig
                        mediatorConfig = newMediatorConfig

                        analyticsParams.mediatorConfig = newMediatorConfig

                        // A network change wins over enable toggles: stop, rebuild from the
                        // updated mediatorConfig, then start. With the same network, disabled to
                        // enabled only starts, enabled to disabled only stops, and an unchanged
                        // flag does nothing.
                        if (oldMediatorConfig.adNetwork != newMediatorConfig.adNetwork) {
                            stop()
                            network = createNetwork(mediatorConfig)
                            start()
                        } else if (!oldMediatorConfig.isEnabled && newMediatorConfig.isEnabled) {
                            start()
                        } else if (oldMediatorConfig.isEnabled && !newMediatorConfig.isEnabled) {
                            stop()
                        }
                    } else {
                        ActionCompletable(
                            // mediator config update
                            MediatorUpdateTask(this, newMediatorConfig)
                        )
                            .subscribeOn(AppSchedulers.mainThread())
                            .subscribe()
                    }
                }

                visibilityTracker.update(newConfig.dalvavelConfig())

                // hand the new config to every banner
                banners.values.forEach {
                    it.config = newConfig
                }
            }
        }

        // interstitial
        sources.interstitialController.apply {
            val newConfig = config.interstitialConfig()
            if (currentConfig != newConfig) {
                currentConfig = newConfig
                sessionState.setEnabled(newConfig.isEnabled)
                pacingCap.update(newConfig.pacingCapConfig())
                levelAttempts.update(newConfig.gameDataConfig())
                actionDelay.update(newConfig.userActionDelay())
                mediator.apply {
                    val newMediatorConfig = newConfig.mediatorConfig()
                    // Unlike banners, nothing is stopped or started here. The network is recreated
                    // only on an adNetwork change, and the comparison must run before
                    // mediatorConfig is overwritten below.
                    if (mediatorConfig.adNetwork != newMediatorConfig.adNetwork) {
                        network = createNetwork(newMediatorConfig)
                    }
                    mediatorConfig = newMediatorConfig
                    analyticsParams.mediatorConfig = newMediatorConfig
                }
                dalvavelProvider.update(newConfig.dalvavelConfig())
            }
        }

        // rewarded
        sources.rewardedController.apply {
            val newConfig = config.rewardedConfig()
            if (currentConfig != newConfig) {
                currentConfig = newConfig
                sessionState.setEnabled(newConfig.isEnabled)
                pacingCap.update(newConfig.pacingCapConfig())
                adLoader.apply {
                    val newMediatorConfig = newConfig.mediatorConfig()
                    // Same rule as the interstitial mediator: compare the network first, then
                    // replace the config and the analytics copy.
                    if (mediatorConfig.adNetwork != newMediatorConfig.adNetwork) {
                        network = createNetwork(newMediatorConfig)
                    }
                    mediatorConfig = newMediatorConfig
                    analyticsParams.mediatorConfig = newMediatorConfig
                }
                dalvavel.update(newConfig.dalvavelConfig())
            }
        }

        // analytics
        sources.analyticsController.updateConfig(config.analyticsConfig())

        // These sections are passed on each time with no equality check here, so any skipping of
        // unchanged values is left to each receiver.
        sessionTracker.updateConfig(config.sessionConfig())
        placementRegistry.updateConfig(config.placementConfig())
        revenueTracker.updateConfig(config.revenueConfig())
        bidTracker.updateConfig(config.bidConfig())
        frequencyTracker.updateConfig(config.frequencyConfig())
        consentTracker.updateConfig(config.consentConfig())
        userTracker.updateConfig(config.userConfig())
    }
}
