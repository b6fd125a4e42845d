/*
 * A promo view whose campaign info can be replaced after construction: setPromo overwrites the
 * promo held by PromoViewBase, and null is accepted.
 */
package lanvitec.ui

import app.campaign.RewardedCampaign
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import lanvitec.LanviTecEventLogger
import lanvitec.base.PromoViewBase
import lanvitec.settings.LanviTecPrefs

/**
 * LanviTec view whose campaign is set through [PromoTarget].
 */
class LanviTecBanner(
    campaign: RewardedCampaign?,
    eventLogger: LanviTecEventLogger?,
    settings: LanviTecPrefs,
    controller: LanviTecControllerImpl
) : PromoViewBase<PlayableCampaignInfoBase>(campaign, eventLogger, settings, controller), PromoTarget {

    override val type: Int = 2

    override fun setPromo(promo: PlayableCampaignInfoBase?) {
        // This only stores the value; nothing is redrawn or notified here.
        this.promo = promo
    }

}
