package crashlytics

/**
 * Crashlytics part of the stability config.
 */
interface CrashlyticsConfig {
    val isAnalyticsLogsEnabled: Boolean
}
