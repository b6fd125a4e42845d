package analytics

import app.logging.LogRedirector

/**
 * Single shared instance that passes this module's title and log scope to LogRedirector.
 */
internal object AnalyticsModule : LogRedirector(
    moduleTitle = "AnalyticsModule",
    logScope = "com.lorrafen.analytics"
)
