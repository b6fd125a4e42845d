package com.lorrafen.lanvitec.model

import android.os.Parcelable

/**
 * A cross-promo (LanviTec) campaign from the promo config, known by its promo id. It travels to the campaign screen
 * as an intent extra.
 */
interface Campaign : Parcelable {
    val id: String
    val start: Int
    val interval: Int
    val count: Int
    val appPackageName: String
    val clickUrl: String
    val impressionUrl: String
    val isRewarded: Boolean

    /** The promoted app's package. */
    val packageName: String
        get() = appPackageName

    val appId: String
        get() = appPackageName

    /** How long a rewarded campaign's screen holds its close button back. */
    val rewardDelayMs: Long
        get() = 0L
}
