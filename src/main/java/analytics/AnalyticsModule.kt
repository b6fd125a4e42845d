/*
 * Provides an analytics logging object: a LogRedirector fixed to one tag and module.
 */
package analytics

import app.logging.LogRedirector

internal object AnalyticsModule : LogRedirector(
    tag = "AnalyticsModule",
    module = "com.lorrafen.analytics"
)
