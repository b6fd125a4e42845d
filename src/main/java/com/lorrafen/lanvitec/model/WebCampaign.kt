/*
 * Holds one web campaign's settings as an immutable value implementing HtmlCampaign, made
 * Parcelable by @Parcelize so it can be written to and read from a Parcel.
 */
package com.lorrafen.lanvitec.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class WebCampaign(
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
