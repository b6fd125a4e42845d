package app.impression

import analytics.AnalyticsParamsProvider

/**
 * Single impression identifier.
 */
interface ImpressionId : AnalyticsParamsProvider {

    /**
     * Raw identifier value, reported as impression_id by both implementations.
     */
    val id: String

    /**
     * Increments the attempts count used by this impression.
     */
    fun incrementAttempts()
}
