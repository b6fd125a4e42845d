/*
 * Writes the campaign into the intent under "KEY_CAMPAIGN", exactly as CampaignIntentInitializer
 * does.
 */
package lanvitec.html

import android.content.Intent
import com.lorrafen.lanvitec.model.Campaign

internal class CampaignIntentPutter(
    private val campaign: Campaign
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("KEY_CAMPAIGN", campaign)
    }
}
