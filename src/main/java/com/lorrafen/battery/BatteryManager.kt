package com.lorrafen.battery

import android.content.Context
import app.lazy.LazyValue
import battery2.BatteryMonitor

/**
 * The battery step of the start-up (AppInitializer: `BatteryManager.factory.getOrCreate(context)`): the one
 * [BatteryMonitor], which follows the power connection and reads the battery state.
 */
object BatteryManager {
    internal val factory = LazyValue<BatteryMonitor, Context> { context -> BatteryMonitor(context.applicationContext) }
}
