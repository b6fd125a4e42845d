/*
 * Exposes a current battery snapshot and a subject of power-connection changes.
 */
package battery2

import io.reactivex.subjects.BehaviorSubject

interface BatteryStatusSource {
    val batteryState: BatteryState
    val powerConnectedFlow: BehaviorSubject<Boolean>
}
