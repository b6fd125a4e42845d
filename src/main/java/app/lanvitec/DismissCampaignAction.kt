/*
 * Reports the manager's current campaign as a miss-click; does nothing while none is set.
 */
package app.lanvitec

internal class DismissCampaignAction(
    private val manager: LanviTecManager
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        manager.currentCampaign?.let {
            manager.campaignTracker.onMissClick(it)
        }
    }
}
