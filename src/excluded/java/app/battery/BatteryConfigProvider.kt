package app.battery

import app.battery2.BatteryConsumptionConfig

/**
 * Read-only view of the battery consumption settings.
 */
internal interface BatteryConfigProvider {
    val consumptionConfig: BatteryConsumptionConfig
}
