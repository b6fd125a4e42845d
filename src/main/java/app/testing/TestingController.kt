/*
 * Pushes a testing flag to the ad network filters and to each ad network fragment's testing
 * toggle. The initial config is applied in init, because the delegate does not fire for its
 * starting value. Later, any assignment of a different config applies that config again. A config
 * whose isEnabled is null changes nothing.
 */
package app.testing

import ad.fragments.ConsentConsumer
import ads.applovin.AdNetworkFilters
import app.testing2.TestingConfig
import logging.AdsLog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TestingController(
    initialConfig: TestingConfig,
    val adNetworkFragments: List<ConsentConsumer>,
) {

    private var config by ConfigProperty(initialConfig, this)

    init {
        applyConfig(initialConfig)
    }

    fun applyConfig(config: TestingConfig) {
        config.isEnabled?.let { enabled ->
            AdNetworkFilters.testing = enabled
            for (adNetworkFragment in adNetworkFragments) {
                // A failing toggle is logged and the loop carries on, so one fragment cannot stop
                // the others from being switched.
                runCatching {
                    adNetworkFragment.enableTesting?.invoke(enabled)
                }.onFailure {
                    AdsLog.logger.warning("Testing toggle failed for ${adNetworkFragment.adNetwork}: $it")
                }
            }
        }
    }

    private class ConfigProperty(
        initialValue: TestingConfig,
        private val controller: TestingController,
    ) : ObservableProperty<TestingConfig>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: TestingConfig, newValue: TestingConfig) {
            // Assigning an equal config skips reapplying, so the toggles are not called again.
            if (oldValue != newValue) {
                controller.applyConfig(newValue)
            }
        }
    }
}
