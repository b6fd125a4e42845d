/*
 * Immutable battery tracking settings, produced by a mutable Builder whose build step validates
 * the interval.
 */
package com.lorrafen.battery.consumption.config

import config.BatteryConsumptionConfig
import java.util.concurrent.TimeUnit

internal data class BatteryConsumptionConfigImpl(
    override val isEnabled: Boolean,
    override val trackingIntervalMillis: Long
) : BatteryConsumptionConfig {

    class Builder {
        var enabled: Boolean = false
        var trackingIntervalMillis: Long = TimeUnit.MINUTES.toMillis(5)

        fun build(): BatteryConsumptionConfigImpl {
            // An interval under 30000 ms, such as 10000, becomes 300000; the builder field itself
            // is overwritten, so later builds see the corrected value.
            if (trackingIntervalMillis < TimeUnit.SECONDS.toMillis(30)) {
                trackingIntervalMillis = TimeUnit.MINUTES.toMillis(5)
            }

            return BatteryConsumptionConfigImpl(
                isEnabled = enabled,
                trackingIntervalMillis = trackingIntervalMillis
            )
        }
    }
}
