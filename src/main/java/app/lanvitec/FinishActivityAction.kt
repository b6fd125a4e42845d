/*
 * Finishes the tracked activity only when it is a CampaignActivity; ignores the value.
 */
package app.lanvitec

import lanvitec.html.CampaignActivity

internal class FinishActivityAction(
    private val manager: LanviTecManager
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        (manager.activityTracker.findActivity() as? CampaignActivity)?.finish()
    }
}
