package lanvitec.ui

import lanvitec.base.PromoView

/**
 * LanviTec view with available action of setting new campaign.
 */
interface PromoTarget : PromoView {

    /**
     * Set new [promo].
     */
    fun setPromo(promo: PlayableCampaignInfoBase?)
}
