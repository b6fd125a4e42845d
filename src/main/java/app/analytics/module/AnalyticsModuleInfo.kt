/*
 * Singleton LogRedirector set up with the AnalyticsModule tag and the com.lorrafen.analytics
 * module name.
 */
package app.analytics.module

import app.logging.LogRedirector

object AnalyticsModuleInfo : LogRedirector(
    tag = "AnalyticsModule",
    module = "com.lorrafen.analytics"
)
