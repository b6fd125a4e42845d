/*
 * Resolves a process name through reflection or ActivityManager, picked by the fixed mode;
 * PrivateApi is suppressed for the hidden-class lookup.
 */
package process

import android.annotation.SuppressLint
import android.content.Context
import android.app.ActivityManager

@SuppressLint("PrivateApi")
class LegacyProcessName(val mode: Int) : ProcessNameProvider {

    // Mode 0 asks ActivityThread; any other mode searches the running processes for the pid
    override fun resolveName(pid: Int, context: Context): String {
        when (mode) {
            0 -> {
                val activityThreadC = Class.forName("android.app.ActivityThread")
                val m = activityThreadC.getMethod("currentProcessName")
                // This is a static method, hence the null receiver; this branch ignores pid and
                // context.
                return m.invoke(null) as String
            }
            else -> {
                // Yields an empty string when the list is null or no entry matches pid.
                return context.getSystemService(ActivityManager::class.java).runningAppProcesses
                        ?.firstOrNull { it.pid == pid }
                        ?.processName ?: ""
            }
        }
    }

}
