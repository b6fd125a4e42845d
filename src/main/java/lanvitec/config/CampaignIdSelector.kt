/*
 * Key for distinctBy, so campaigns are compared only by their id.
 */
package lanvitec.config

import com.lorrafen.lanvitec.model.Campaign

object CampaignIdSelector : (Campaign) -> Any {
    override fun invoke(campaign: Campaign): Any {
        return campaign.id
    }
}
