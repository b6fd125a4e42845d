package properties

import android.content.Context
import app.analytics7.GlobalEventTracker
import app.startup.AppServices

/**
 * Gives each property to the events that follow, as a param of the event tracker; a property without a value is
 * taken off them.
 */
internal class SegmentManager(context: Context, enabledServices: AppServices) {

    fun putProperty(value: String?, name: String) {
        if (value == null) GlobalEventTracker.removeParam(name) else GlobalEventTracker.putParam(value, name)
    }
}
