package analytics.config

import app.cachesize.CacheSizeEventConfig

/**
 * Interface allowing access to analytics events configuration information.
 */
interface AnalyticsEventsConfig {
    /**
     * Configuration of the cache size event, exposed only through this interface.
     */
    val cacheSize: CacheSizeEventConfig
}
