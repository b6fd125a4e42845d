package app.lanvitec

import app.campaign.cache.NortaBexProvider
import com.lorrafen.lanvitec.model.Campaign
import io.reactivex.rxjava3.core.Completable

/**
 * Implemented by LanviTecManager; rewarded callbacks emit codes 102, 103 and 101.
 */
internal interface CampaignController : NortaBexProvider {

    fun trackClick(campaign: Campaign): Completable

    fun onShown(campaign: Campaign)
    fun onRewarded(campaign: Campaign)
    fun onImpression(campaign: Campaign)

    /** The page's reward call: [onRewarded]. */
    fun reward(campaign: Campaign) = onRewarded(campaign)

    /** The page's action call: [trackClick]. */
    fun click(campaign: Campaign): Completable = trackClick(campaign)
}
