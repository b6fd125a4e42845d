package app.facebook.init

import app.analytics7.TrackerBase
import com.facebook.FacebookSdk

/**
 * Reports the end of the Facebook SDK initialisation to the tracker: its completion succeeds, so
 * the events it holds back are delivered.
 */
internal class InitListenerAdapter(private val tracker: TrackerBase) : FacebookSdk.InitializeCallback {

    override fun onInitialized() {
        tracker.completion.onSuccess(Unit)
    }
}
