package device

import android.content.Context
import android.content.pm.ApplicationInfo

/** Whether the app is a debuggable build. */
fun isDebuggable(context: Context): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
