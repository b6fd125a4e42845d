/*
 * Adds the campaign's id to the given launch intent under "campaign_id", changing that intent in
 * place.
 */
package lansaren

import android.content.Intent
import app.campaign.CampaignInfo

class LaunchActivityLambda(private val campaignInfo: CampaignInfo) : Function1<Intent, Unit> {
    override fun invoke(launchIntent: Intent) {
        launchIntent.putExtra("campaign_id", campaignInfo.id)
    }
}
