package com.lorrafen.ads.unity

import adnetwork.base.AdNetworkRegistry
import app.ads.AdManager
import com.lorrafen.ads.AdNetwork
import app.ads.manager.AdsModuleImpl
import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsInitTest {

    @Test
    fun theGameHearsThatTheAdsAreSetUpFromTheAdConfig() {
        AdsHost.start()
        val messages = UnityMessages()

        AdsPlugin.AdsInit("{\"logs\": false}")

        messages.await("EASdkInitialized")
        // Every form that the callers use gives the one module, set up from the ad config (state 2).
        val module = AdManager.get()
        assertSame(module, AdManager.getInstance())
        assertSame(module, AdsModuleImpl.factory.create(RuntimeEnvironment.getApplication()))
        assertEquals(2, (module as AdManager).adsInitState)
        // The mediator's SDK and those of the post-bid networks that the ad config names start once an activity is
        // resumed, and the registry knows them.
        val started = setOf(
            AdNetwork.APPLOVIN, AdNetwork.ADMOB, AdNetwork.GOOGLE_AD_MANAGER, AdNetwork.IRONSOURCE, AdNetwork.INMOBI,
            AdNetwork.PUBNATIVE
        )
        assertTrue(AdsHost.until { AdNetworkRegistry.initializedNetworks.containsAll(started) })
    }
}
