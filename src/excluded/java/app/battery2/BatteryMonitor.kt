/*
 * Reads a battery snapshot from the ACTION_BATTERY_CHANGED intent and keeps a charging flag
 * current from power broadcasts. The flag starts from the snapshot's plugged value. The init block
 * then wraps a not-exported receiver for power connected and disconnected intents. It passes them
 * through a predicate that accepts only those two actions and a mapper that gives true for
 * connected, and hands each result to chargingState, which observeCharging returns.
 */
package app.battery2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.adcycle.KindPredicate
import app.core.ValueMapper
import util.reactive.BroadcastIntentSource

/** Единый источник состояния батареи. */
class BatteryMonitor(private val context: Context) : BatteryProvider {
    /**
     * Property initializers run before the init block, so this starting value comes from a one-off
     * read made before the power broadcasts are wired up.
     */
    private val chargingState: st.a_2<Boolean> = st.a_2.G(readState().plugged)

    init {
        val flowObserver = PlayableCampaignInfoBase(
            BroadcastIntentSource(
                context,
                IntentFilter().apply {
                    addAction(Intent.ACTION_POWER_CONNECTED)
                    addAction(Intent.ACTION_POWER_DISCONNECTED)
                },
                Context.RECEIVER_NOT_EXPORTED
            ),
            0
        )
        // Только события подключения и отключения питания
        val powerIntents = et.n_2(
            qs.n_2.i(flowObserver),
            KindPredicate(4) { intent: Intent ->
                intent.action == Intent.ACTION_POWER_CONNECTED || intent.action == Intent.ACTION_POWER_DISCONNECTED
            }
        )
        val chargingChanges = et.b0_2(
            powerIntents,
            ValueMapper(5) { intent: Intent ->
                intent.action == Intent.ACTION_POWER_CONNECTED
            }
        )
        et.i_2(
            chargingChanges,
            com.adjust.sdk.a_2(16) { isCharging: Boolean ->
                chargingState.b(isCharging)
            },
            xs.a_2.d,
            xs.a_2.c
        ).y()
    }

    override fun readState(): BatteryState {
        val batteryStatus: Intent? = p2.a_2.registerReceiver(
            context,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            Context.RECEIVER_NOT_EXPORTED
        )
        // A null intent gives level 0, temperature 0f, unknown health and not plugged. The
        // temperature extra comes in tenths of a degree, so 325 becomes 32.5f. Any nonzero plugged
        // source, whatever its kind, counts as plugged.
        return BatteryState(
            level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0,
            temperature = (batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f,
            health = batteryStatus?.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
                ?: BatteryManager.BATTERY_HEALTH_UNKNOWN,
            plugged = (batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
        )
    }

    override fun observeCharging(): st.a_2<Boolean> = chargingState
}
