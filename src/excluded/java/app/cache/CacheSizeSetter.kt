/*
 * Copies each received source's config onto the owner's cacheSizeTracker, which must already be
 * assigned.
 */
package app.cache

import analytics.config.AnalyticsEventsConfigSource

 class CacheSizeSetter(private val owner: CacheManager) : (AnalyticsEventsConfigSource) -> Unit {
    override fun invoke(it: AnalyticsEventsConfigSource) {
        owner.cacheSizeTracker.config = it.config
    }
}
