/*
 * Holds one battery consumption config; its nested Builder has only a late-initialised field for
 * it.
 */
package app.battery

import config.BatteryConsumptionConfig

internal data class BatteryConfigImpl(
    override val consumptionConfig: BatteryConsumptionConfig
) : BatteryConfigProvider {
    class Builder {
        lateinit var consumptionConfig: BatteryConsumptionConfig
    }
}
