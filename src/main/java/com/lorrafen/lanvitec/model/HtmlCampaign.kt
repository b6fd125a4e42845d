package com.lorrafen.lanvitec.model

import meltezo.CampaignSource

/**
 * A campaign whose page is shown in a WebView. Its page (the source's title) is cached before it is shown.
 */
interface HtmlCampaign : Campaign, CampaignSource {
    val campaignUrl: String
    val closeTimerSeconds: Long
    val closeConfig: CampaignCloseConfig

    val url: String
        get() = campaignUrl

    override val title: String
        get() = campaignUrl

    /** The playable page is shown in the dialog form that talks to the page; other pages in the fragment form. */
    val options: Options
        get() = Options(this is PlayableCampaign)

    val timerSettings: TimerSettings
        get() = TimerSettings(closeConfig.enabled, closeConfig.videoCloseTimer, closeConfig.endCardCloseTimer)

    override val rewardDelayMs: Long
        get() = closeTimerSeconds * 1000

    class Options(val isDialog: Boolean)

    class TimerSettings(val isEnabled: Boolean, val videoTimer: Int, val endcardTimer: Int)
}
