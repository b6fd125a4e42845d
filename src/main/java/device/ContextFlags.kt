package device

import android.content.Context
import app.device.isDebuggable as isDebuggableApp
import app.device.isTablet as isTabletDevice

/** Whether the app is a debuggable build (the debug config hosts are used then). */
@get:JvmName("isDebuggableBuild")
val Context.isDebuggable: Boolean
    get() = isDebuggableApp()

fun Context.isDebuggable(): Boolean = isDebuggableApp()

/** Whether the device is a tablet (resource bool is_tablet). */
val Context.isTablet: Boolean
    get() = isTabletDevice()
