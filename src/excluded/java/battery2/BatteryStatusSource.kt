package battery2

/**
 * powerConnectedFlow carries plug changes. batteryState is a snapshot taken at the moment it is
 * read.
 */
interface BatteryStatusSource {
    val batteryState: BatteryState
    val powerConnectedFlow: ir.a_2<Boolean>
}
