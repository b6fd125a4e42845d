/*
 * Forwards each FragmentManager lifecycle callback as a (code, fragment) pair on a PublishSubject,
 * logging the fragment's class name first. Each callback maps to one fixed code.
 */
package app.lifecycle2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lifecycle3.LifecycleModule
import io.reactivex.subjects.PublishSubject
import java.util.logging.Level

// Event codes: 1xx for the creating callbacks, 2xx for the tearing-down callbacks.
class FragmentLifecycleTracker : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * A PublishSubject keeps no history, so subscribers receive only the events emitted after they
     * subscribe.
     */
    val events = PublishSubject.create<Pair<Int, Fragment>>()

    override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
        emitEvent(101, fragment)
    }

    override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, bundle: Bundle?) {
        emitEvent(102, fragment)
    }

    override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, v: View, bundle: Bundle?) {
        emitEvent(103, fragment)
    }

    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
        emitEvent(104, fragment)
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        emitEvent(105, fragment)
    }

    /**
     * Pausing is the first teardown callback, so it takes the lowest 2xx code.
     */
    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
        emitEvent(201, fragment)
    }

    /**
     * StoppedFragmentFilter matches exactly 202, so changing this code changes what that filter
     * selects.
     */
    override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
        emitEvent(202, fragment)
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
        emitEvent(203, fragment)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
        emitEvent(204, fragment)
    }

    override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
        emitEvent(205, fragment)
    }

    /**
     * Public, so callers can also push codes that do not come from a callback.
     */
    fun emitEvent(code: Int, fragment: Fragment) {
        val log = LifecycleModule.logger
        // The logger logs only when its level is INFO or finer (intValue at most INFO's).
        if (log.level.intValue() <= Level.INFO.intValue()) {
            log.log(Level.INFO, "tracked: ${fragment.javaClass.simpleName}")
        }

        // The event is emitted whether or not the log line was written.
        events.onNext(Pair(code, fragment))
    }

}
