package lifecycle

import ads.callbacks.ActivityTracker
import ads.callbacks.ActivityTrackerImpl
import android.app.Application
import android.content.Context
import app.lazy.LazyValue
import app.monitor.SessionMonitor
import session.SessionManager
import session.SessionProvider
import session.SessionTracker
import tracking.ApplicationTracker

/**
 * The app's activities, sessions and foreground/background states. Created once at start-up
 * (AppInitializer: `ActivityProvider.factory.getOrCreate(context)`), it registers its activity tracker with the
 * Application, so the current activity, the sessions (SessionManager, which starts and stops SessionService) and
 * the application states follow the real activities.
 */
class ActivityProvider private constructor(context: Context) {

    val application = context.applicationContext as Application

    /** The activities and their lifecycle states. */
    val activityTracker = ActivityTrackerImpl()

    /** The sessions: started when an activity starts, stopped a while after the last one stops. */
    internal val sessionManager = SessionManager(application, activityTracker)

    /** Foreground (101) and background (100), from the sessions. */
    val appStates: ApplicationTracker = SessionMonitor(application, sessionManager)

    val applicationTracker: ApplicationTracker
        get() = appStates

    /** The application states, to which the billing connection follows (101 connect, 100 release). */
    val billingConnection: ApplicationTracker
        get() = appStates

    internal val sessionTracker: SessionManager
        get() = sessionManager

    init {
        application.registerActivityLifecycleCallbacks(activityTracker)
    }

    /** How the callers reach the one instance, once created by [factory]. */
    object Holder {
        fun getActivityProvider(): ActivityProvider = factory.requireValue

        internal fun getSessionProvider(): SessionProvider = getActivityProvider().sessionManager
    }

    companion object {
        internal val factory = LazyValue<ActivityProvider, Context>(::ActivityProvider)

        val holder = Holder

        val instance: ActivityProvider
            @JvmName("instanceValue") get() = factory.requireValue

        @JvmStatic
        fun instance(): ActivityProvider = factory.requireValue

        @JvmStatic
        fun getInstance(): ActivityProvider = factory.requireValue

        @JvmStatic
        internal fun getSessionProvider(): SessionProvider = instance.sessionManager

        @JvmStatic
        fun getActivityTracker(): ActivityTracker = instance.activityTracker

        @JvmStatic
        fun activityTracker(): ActivityTracker = instance.activityTracker

        @JvmStatic
        internal fun sessionTracker(): SessionManager = instance.sessionManager

        /** The current session, as the event trackers read it. */
        @JvmStatic
        fun getSessionTracker(): SessionTracker = SessionTracker(instance.sessionManager)
    }
}
