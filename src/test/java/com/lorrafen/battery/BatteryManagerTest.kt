/*
 * Checks that the battery monitor from BatteryManager.factory starts with power shown as
 * disconnected. It then checks that powerConnectedFlow follows the system's power-connected and
 * power-disconnected broadcasts.
 */
package com.lorrafen.battery

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryManagerTest {

    @Test
    fun theBatteryMonitorMadeAtStartFollowsThePowerConnection() {
        val app = RuntimeEnvironment.getApplication()
        val battery = BatteryManager.factory.getOrCreate(app)
        assertEquals(false, battery.powerConnectedFlow.value)

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // Broadcasts are delivered on the main looper, so the looper is idled before each read of
        // the flow's value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, battery.powerConnectedFlow.value)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, battery.powerConnectedFlow.value)
    }
}
