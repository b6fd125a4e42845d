/*
 * Function object that stores the campaign as the intent's "KEY_CAMPAIGN" extra, the key
 * CampaignActivity reads back.
 */
package lanvitec.html

import android.content.Intent
import com.lorrafen.lanvitec.model.Campaign

internal class CampaignIntentInitializer(
    private val campaign: Campaign
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("KEY_CAMPAIGN", campaign)
    }
}
