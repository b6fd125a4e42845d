package session

import android.content.Intent

/**
* Starts a session when the user unlocks the device while an activity is resumed.
*/
internal class UserPresentHandler(
private val manager: SessionManager
) : (Intent) -> Unit {

override fun invoke(p1: Intent) {
    val action = p1.action

    // Needs a resumed activity as well. transition can still refuse if the screen is off or
    // locked.
    if (Intent.ACTION_USER_PRESENT == action) {
        if (manager.activityTracker.resumedCount > 0) {
            manager.transition(STATE_STARTED)
        }
    }
}
}
