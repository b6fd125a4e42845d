package privatra

import com.lorrafen.lanvitec.model.Campaign
import meltezo.CampaignSource

/**
 * Receives cross-promo lifecycle events; LanviTecTracker turns each call into an analytics
 * event.
 */
interface LanviTecListener {
    fun onError(cs: CampaignSource, throwable: Throwable)
    fun onTrackStatus(campaign: Campaign, status: Int, code: Int)
    fun onRequested(rewarded: Boolean)
    fun onMissClick(c: Campaign)
    fun onClose(campaign: Campaign)
    fun onShow(campaign: Campaign)
    fun onClick(campaign: Campaign)
}
