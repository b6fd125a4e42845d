package core

import ads.callbacks.ActivityTrackerImpl
import lifecycle.ActivityProvider
import session.SessionManager
import session.SessionTracker

/**
 * The core services that the analytics module reads: the current session, the sessions and the activities, all
 * from the one [ActivityProvider] made at start-up.
 */
object CoreModule {

    @JvmStatic
    fun getInstance(): CoreModule = this

    @JvmStatic
    fun getSessionTracker(): SessionTracker = ActivityProvider.getSessionTracker()

    /** The sessions. */
    internal val sdkInfo: SessionManager
        get() = ActivityProvider.sessionTracker()

    /** The activities. */
    val appVersion: ActivityTrackerImpl
        get() = ActivityProvider.getInstance().activityTracker
}
