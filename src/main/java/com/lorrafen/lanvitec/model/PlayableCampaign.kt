package com.lorrafen.lanvitec.model

import kotlinx.parcelize.Parcelize

/** A playable page: it grants the reward and closes itself through its JavaScript calls. */
@Parcelize
data class PlayableCampaign(
    override val start: Int,
    override val id: String,
    override val interval: Int,
    override val count: Int,
    override val appPackageName: String,
    override val clickUrl: String,
    override val impressionUrl: String,
    override val isRewarded: Boolean,
    override val campaignUrl: String,
    override val closeTimerSeconds: Long,
    override val closeConfig: CampaignCloseConfig
) : HtmlCampaign
