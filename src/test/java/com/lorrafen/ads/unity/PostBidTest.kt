package com.lorrafen.ads.unity

import ads.banner.controller.BannerController2
import com.lorrafen.ads.AdNetwork
import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's ad config prices each network's units; the post-bid winner replaces the mediator's (MAX) ad. */
@RunWith(RobolectricTestRunner::class)
class PostBidTest {

    @Before
    fun init() {
        AdsHost.start()
        UnityMessages().apply {
            AdsPlugin.AdsInit("{}")
            await("EASdkInitialized")
        }
    }

    @Test
    fun theBannerAuctionsWinnerReplacesTheMediatorsBanner() {
        AdsPlugin.EnableBanner()
        AdsPlugin.ShowBanner("main_menu", "TOP")
        val banner = AdsHost.module.adsManagerComponent.bannerController as BannerController2
        // Ad Manager's unit at 0.6 outbids AdMob (0.5), InMobi (0.4) and Pubnative (0.3).
        assertTrue(AdsHost.until { banner.getLoadedImpression()?.network == AdNetwork.GOOGLE_AD_MANAGER_DALVAVEL })
        assertEquals(0.6, banner.getLoadedImpression()!!.revenue, 0.0)
    }

    @Test
    fun theRewardedAuctionsWinnerReplacesTheMediatorsAd() {
        val messages = UnityMessages()
        AdsPlugin.EnableRewarded()
        messages.await("EARewardedStateChanged") { it.getString("state") == "cached" }
        assertTrue(AdsPlugin.ShowRewarded("hint"))
        // The ad on screen: IronSource's instance at 1.5 outbids Ad Manager (1.2), AdMob (1.0) and InMobi (0.8).
        val shown = AdsHost.module.adsManagerComponent.rewardedController.getLoadedImpression()!!
        assertEquals(AdNetwork.IRONSOURCE_DALVAVEL to 1.5, shown.network to shown.revenue)
    }
}
