package config

/**
 * Battery consumption tracking settings ("consumption" object of the remote config).
 */
interface BatteryConsumptionConfig {
    val isEnabled: Boolean
    val trackingIntervalMillis: Long
}
