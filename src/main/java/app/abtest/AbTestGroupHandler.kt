/*
 * When the stream brings a group different from the stored one, stores the group and sets the
 * threshold to the current session id plus one. For example, in session 4 a change from "A" to "B"
 * gives threshold 5. An empty group is stored too, but it is never reported.
 */
package app.abtest

internal class AbTestGroupHandler(private val controller: AbTestController) : (String) -> Unit {
    override fun invoke(group: String) {
        if (controller.groupStorage.group != group) {
            val sessionCount = controller.sessionTracker.getSession().id.inc()
            controller.groupStorage.sessionThreshold = sessionCount
            controller.groupStorage.group = group
        }
    }
}
