package stability

import crashlytics.CrashlyticsConfig

/**
 * Stability config ("stability" object of the remote config).
 */
interface StabilityConfig {
    val crashlyticsConfig: CrashlyticsConfig
}
