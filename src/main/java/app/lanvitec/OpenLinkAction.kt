/*
 * Opens a link in the currently resumed activity; when none is found, the link is dropped.
 */
package app.lanvitec

import activity.tracking.openUrl

internal class OpenLinkAction(
    private val manager: LanviTecManager
) : (String) -> Unit {

    override fun invoke(link: String) {
        val activity = manager.activityTracker.findResumedActivity()

        if (activity != null) {
            activity.openUrl(link)
        }
    }
}
