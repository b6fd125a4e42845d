/*
 * Holds the analytics-logs flag as an immutable value; the nested Builder keeps a mutable flag
 * that starts false.
 */
package app.crashlytics

/**
 * Crashlytics configuration.
 */
data class CrashlyticsConfigImpl(
    override val isAnalyticsLogsEnabled: Boolean
) : StabilityValue {

    /**
     * Crashlytics configuration builder.
     */
    class Builder {
        var analyticsLogsEnabled: Boolean = false
    }
}
