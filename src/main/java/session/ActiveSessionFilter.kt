package session

import android.content.Intent

/**
* Passes intents only while an activity is started.
*/
internal class ActiveSessionFilter(
private val manager: SessionManager
) : (Intent) -> Boolean {

/**
 * Intents pass only while at least one activity is started.
 */
override fun invoke(p1: Intent): Boolean = manager.activityTracker.startedCount > 0
}
