/*
 * Data class that bundles a ServerEventsConfig and a PropertiesConfig into one value.
 */
package analytics.config2

import properties.PropertiesConfig
import serverevents.ServerEventsConfig

internal data class AnalyticsConfig(
    val serverEventsConfig: ServerEventsConfig,
    val propertiesConfig: PropertiesConfig
)
