/*
 * A data class that implements the analytics events config and exposes its cache-size event config
 * through the interface type.
 */
package analytics.config

import app.cachesize.CacheSizeEventConfig
import app.cachesize.CacheSizeEventConfigImpl

/**
 * Analytics event configuration.
 */
internal data class AnalyticsEventsConfigImpl(
    private val cacheSizeEventConfig: CacheSizeEventConfigImpl
) : AnalyticsEventsConfig {

    override val cacheSize: CacheSizeEventConfig get() = cacheSizeEventConfig
}
