package app.analytics.module

import gk.ModuleInfo

/**
 * A fixed name and package identify the analytics module.
 */
object AnalyticsModuleInfo : ModuleInfo(
    simpleName = "AnalyticsModule",
    packageName = "com.lorrafen.analytics"
)
