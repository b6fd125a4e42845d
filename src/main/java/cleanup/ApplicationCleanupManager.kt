package cleanup

import android.app.ActivityManager

/** Clears the app's own data (after the user's data has been deleted on the server). */
interface ApplicationCleanupManager {
    fun cleanup()
}

/** Clears the app's data through the system, which also ends the app. */
class ApplicationCleanupManagerImpl(private val activityManager: ActivityManager) : ApplicationCleanupManager {

    override fun cleanup() {
        activityManager.clearApplicationUserData()
    }
}
