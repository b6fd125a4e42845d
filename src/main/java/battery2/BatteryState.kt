/*
 * Holds one battery snapshot as built by BatteryMonitor's batteryState getter.
 */
package battery2

class BatteryState(
    val level: Int,
    val temperature: Float,
    val health: Int,
    val plugged: Boolean
)
