package com.lorrafen.lanvitec.model

import kotlinx.parcelize.Parcelize

/** A campaign shown as a plain dialog: title, message, an action and a close button. */
@Parcelize
data class DialogCampaign(
    override val start: Int,
    override val id: String,
    override val interval: Int,
    override val count: Int,
    override val appPackageName: String,
    override val clickUrl: String,
    override val impressionUrl: String,
    val isOrientationLocked: Boolean,
    val closeTimer: Long,
    val title: String,
    val message: String,
    val closeButtonText: String,
    val actionButtonText: String
) : Campaign {
    override val isRewarded: Boolean
        get() = false

    val positiveButtonText: String
        get() = actionButtonText

    val negativeButtonText: String
        get() = closeButtonText
}
