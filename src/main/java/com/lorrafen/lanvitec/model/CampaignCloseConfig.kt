package com.lorrafen.lanvitec.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The page's own close timers (seconds), passed to it when enabled. */
@Parcelize
data class CampaignCloseConfig(
    val enabled: Boolean,
    val videoCloseTimer: Int,
    val endCardCloseTimer: Int
) : Parcelable
