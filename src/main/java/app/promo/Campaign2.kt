/*
 * Gson maps promo JSON keys onto these nullable fields, and any missing key leaves its field null.
 * Subclasses add fields for each campaign kind.
 */
package app.promo

import com.google.gson.annotations.SerializedName

/**
 * Open, so TextCampaign, UrlCampaign and WebCampaign2 extend it and inherit all these keys.
 */
open class Campaign2 {
    @SerializedName(value = "promo_id")
    var campaignId: String? = null

    /** The promo id, as the campaign mapper reads it. */
    val promoId: String?
        get() = campaignId

    @SerializedName(value = "promo_type")
    var campaignType: String? = null

    @SerializedName(value = "s_start")
    var start: Int? = null

    @SerializedName(value = "close_timer")
    var closeTimer: Long? = null

    @SerializedName(value = "app_package_name")
    var appPackageName: String? = null

    @SerializedName(value = "s_count")
    var count: Int? = null

    @SerializedName(value = "s_interval")
    var interval: Int? = null

    @SerializedName(value = "impression_url")
    var impressionUrl: String? = null

    @SerializedName(value = "click_url")
    var clickUrl: String? = null

    /**
     * A nested JSON object parsed into CloseTimerConfigDto.
     */
    @SerializedName(value = "custom_close_timers")
    var customCloseTimers: CloseTimerConfigDto? = null

}
