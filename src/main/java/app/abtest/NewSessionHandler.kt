/*
 * On each passing session, checks whether the stored threshold has been reached. In the example,
 * session 5 meets threshold 5, the threshold resets and "B" is reported. Session 6 then sees 0 and
 * does nothing.
 */
package app.abtest

import session.SessionInfo

internal class NewSessionHandler(private val controller: AbTestController) : (SessionInfo) -> Unit {
    override fun invoke(sessionInfo: SessionInfo) {
        val sessionIndex = sessionInfo.id
        val sessionThreshold = controller.groupStorage.sessionThreshold

        // 0 means no session is waiting to report the group
        if (sessionThreshold != 0 && sessionIndex >= sessionThreshold) {
            // The reset comes before reporting, so any later session cannot report the same group
            // again.
            controller.groupStorage.sessionThreshold = 0

            val group = controller.groupStorage.group
            if (group.isNotEmpty()) {
                controller.groupReporter.reportGroup(group)
            }
        }
    }
}
