package com.lorrafen.lifecycle.session

import android.app.Service
import android.content.Intent
import android.os.IBinder
import lifecycle.ActivityProvider
import lifecyclelog.LifecycleLog
import session.SessionManager

// Catches task removal and stops the current session.
class SessionService : Service() {

    /**
     * Called after task removal.
     * Notifies the session manager if there are no active foreground activities.
     *
     * @param rootIntent The original root Intent that was
     * used to launch the task that is being removed.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // Returns quietly when the provider is not a SessionManager.
        val sessionManager = ActivityProvider.holder.getSessionProvider() as? SessionManager ?: return
        // A remaining activity means the app is still in use, so the session is only stopped when
        // none is left.
        if (sessionManager.activityTracker.findActivity() != null) {
            LifecycleLog.d { "Task removed, activity is still active." }
        } else {
            LifecycleLog.d { "Task removed, stop activity session." }
            // Drop the pending session message before stopping
            sessionManager.handler.removeMessages(100500)
            sessionManager.transition(104)
        }
    }

    /**
     * START_NOT_STICKY keeps the system from recreating this service after it kills it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
