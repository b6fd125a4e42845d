package app.battery

import app.battery2.BatteryConsumptionConfig

internal data class BatteryConfigImpl(
    override val consumptionConfig: BatteryConsumptionConfig
) : BatteryConfigProvider {
    class Builder {
        /**
         * Must be set before it is read, or lateinit access throws.
         */
        lateinit var consumptionConfig: BatteryConsumptionConfig
    }
}
