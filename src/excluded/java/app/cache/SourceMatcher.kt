/*
 * Predicate that is true only for a source equal to the given target.
 */
package app.cache

import analytics.config.AnalyticsEventsConfigSource

 class SourceMatcher(private val target: AnalyticsEventsConfigSource) : (AnalyticsEventsConfigSource) -> Boolean {
    override fun invoke(it: AnalyticsEventsConfigSource): Boolean {
        return it == target
    }
}
