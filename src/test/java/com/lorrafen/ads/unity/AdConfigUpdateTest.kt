/*
 * Checks that an ad config saved while ads run takes effect without a restart. A banner is found
 * by walking the activity's visible view tree for a known banner view type. The test first waits
 * until the stored config lists the placement and a banner appears. It then saves a changed copy
 * of the bundled config asset and waits for the banner to vanish and for the SDK setting to
 * follow.
 */
package com.lorrafen.ads.unity

import adconfig.AdConfigManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.applovin.MaxBannerView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.BaseAdView
import app.config2.ConfigStore
import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.UnityMessages
import lanvitec.LanviTecManager
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdConfigUpdateTest {

    private fun shownBanner(activity: Activity): View? {
        // Depth-first search that returns nothing under a hidden view, so a banner inside an
        // invisible parent counts as not shown.
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is MaxBannerView || view is BaseAdView -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    @Test
    fun aNewAdConfigReachesTheRunningBanner() {
        val activity = AdsHost.start()
        UnityMessages().apply {
            AdsPlugin.AdsInit("{}")
            await("EASdkInitialized")
        }
        AdsPlugin.EnableBanner()
        // The server's ad config (which lists "pause_menu") is stored and reaches the banner.
        val configs = AdConfigManager(LanviTecManager.getInstance())
        assertTrue(AdsHost.until { "pause_menu" in configs.getConfig().bannerConfig.placements })
        // ShowBanner is called again on every poll until a banner is found.
        assertTrue(AdsHost.until {
            AdsPlugin.ShowBanner("pause_menu", "TOP")
            shownBanner(activity) != null
        })

        // A later answer that switches banners off removes the banner; its MAX settings reach the started SDK.
        val app = RuntimeEnvironment.getApplication()
        // Starts from the bundled config asset and changes two values in it.
        val config = JSONObject(app.assets.open("config").bufferedReader().readText())
        config.getJSONObject("ads").getJSONObject("banner").put("enabled", 0)
        config.getJSONObject("ads").getJSONObject("networks").getJSONObject("applovinmax").put("creative_debugger_enabled", 1)
        // Saving to the store is the only step taken here; the banner's removal and the SDK
        // setting must follow from it.
        ConfigStore(app).saveConfig(config.toString())

        assertTrue(AdsHost.until { shownBanner(activity) == null })
        assertTrue(AppLovinSdk.getInstance(app).settings.isCreativeDebuggerEnabled)
    }
}
