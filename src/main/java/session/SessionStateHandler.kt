/*
 * Turns activity-tracker events into session transitions and decides how long SessionManager's
 * unlock-intent subscription is kept.
 */
package session

private const val ACTIVITY_CREATED = 100
private const val ACTIVITY_RESUMED = 101
private const val ACTIVITY_STOPPED = 201
private const val ACTIVITY_DESTROYED = 202

/**
* Reacts to activity lifecycle events.
*/
internal class SessionStateHandler(
private val manager: SessionManager
) : (Pair<*, *>) -> Unit {

override fun invoke(state: Pair<*, *>) {
    // The event code is the pair's first element, read as a Number.
    when ((state.first as Number).toInt()) {
        ACTIVITY_CREATED -> {
            // Only the first created activity cancels a pending unsubscribe, and it subscribes
            // again only if no subscription is held.
            if (manager.activityTracker.activityCount == 1) {
                manager.handler.removeMessages(MSG_STOP_SUBSCRIPTION)
                if (manager.subscription == null) {
                    manager.subscription = manager.sessionStream.subscribe()
                }
            }
        }
        ACTIVITY_RESUMED -> manager.transition(STATE_STARTED)
        ACTIVITY_STOPPED -> {
            // Skipped during configuration changes, so a rotation does not open the may-stop
            // window.
            if (manager.activityTracker.startedCount == 0 && !manager.activityTracker.isChangingConfigurations) {
                manager.transition(STATE_MAY_STOP)
            }
        }
        ACTIVITY_DESTROYED -> {
            if (manager.activityTracker.activityCount == 0) {
                // With the default 10000 ms timeout this is 13000 ms, so the unsubscribe comes 3 s
                // after the stop report would.
                val subsTimeout = manager.timeoutMillis + 3000
                manager.handler.let {
                    it.removeMessages(MSG_STOP_SUBSCRIPTION)
                    it.sendEmptyMessageDelayed(
                        MSG_STOP_SUBSCRIPTION,
                        subsTimeout
                    )
                }
            }
        }
    }
}
}
