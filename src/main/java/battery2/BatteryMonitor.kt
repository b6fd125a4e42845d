/*
 * Reports battery snapshots and tracks power connection in a BehaviorSubject. The subject starts
 * from the plugged flag read at construction; each later connect or disconnect broadcast logs the
 * change and pushes true or false. batteryState reads a fresh snapshot on every access.
 */
package battery2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import log.battery.BatteryLog
import util.reactive.BroadcastIntentSource

class BatteryMonitor(
    private val context: Context
) : BatteryStatusSource {

    /**
     * Seeding with the current plugged flag gives a new subscriber a value at once, before any
     * broadcast arrives.
     */
    private val powerConnected = BehaviorSubject.createDefault(batteryState.plugged)

    init {
        val intents = Observable.create(BroadcastIntentSource(context, IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }, Context.RECEIVER_NOT_EXPORTED))
        // Keep only power connect / disconnect broadcasts
        val powerChanges = intents.filter { intent: Intent ->
            intent.action == Intent.ACTION_POWER_CONNECTED ||
                    intent.action == Intent.ACTION_POWER_DISCONNECTED
        }
        val connectedStates = powerChanges.map { intent: Intent ->
            intent.action == Intent.ACTION_POWER_CONNECTED
        }
        // The subscribe call starts the broadcast source; without it no change would reach the
        // subject.
        connectedStates.doOnNext { connected: Boolean ->
            BatteryLog.powerConnectionChanged()
            powerConnected.onNext(connected)
        }.subscribe()
    }

    override val powerConnectedFlow: BehaviorSubject<Boolean> get() = powerConnected
    override val batteryState: BatteryState get() {
        // A null receiver only reads the last sticky battery broadcast; if none comes back, level
        // is 0, health unknown and plugged false.
        val intent = context.registerReceiver(
            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED
        )

        return BatteryState(
            level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0,
            temperature = (intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10.0f,
            health = intent?.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
                ?: BatteryManager.BATTERY_HEALTH_UNKNOWN,
            plugged = (intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
        )
    }
}
