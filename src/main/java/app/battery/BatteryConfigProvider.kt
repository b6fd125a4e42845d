/*
 * Exposes the battery consumption config as a read-only property.
 */
package app.battery

import config.BatteryConsumptionConfig

internal interface BatteryConfigProvider {
    val consumptionConfig: BatteryConsumptionConfig
}
