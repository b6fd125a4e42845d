package analytics.session

import rc.AnalyticsService

/**
 * A missing ETS entry counts as disabled, the same as false.
 */
internal object EtsEnabledMatcher : (Map<AnalyticsService, Boolean>) -> Boolean {
    /**
     * Checks if [AnalyticsService.ETS] is true in [Map]
     */
    override fun invoke(p1: Map<AnalyticsService, Boolean>) = p1[AnalyticsService.ETS] == true
}
