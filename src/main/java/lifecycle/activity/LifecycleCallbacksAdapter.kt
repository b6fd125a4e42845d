/*
 * Base lifecycle listener that implements every ActivityLifecycleCallbacks method as a no-op,
 * which StatefulActivityTracker extends.
 */
package lifecycle.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** All methods are stubbed. Override only the ones you need. */
@Suppress("EmptyFunctionBlock")
open class LifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    /**
     * This method is final, so no subclass can react to instance-state saving.
     */
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
