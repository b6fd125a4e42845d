/*
 * Runs the promo slider plugin against the stub server from CoreHost.start, with a plain activity
 * set up to catch the activities it starts. A slider config with three banners goes in through
 * InvalidateConfig. The test checks the config handed to the listener, the one banner kept with
 * its image cached, and that GetConfig returns the same text. It then records two impressions of
 * that banner in the plugin's preferences and runs its action, which opens a store link, hits the
 * tracking url on the server and counts a click.
 */
package com.lorrafen.ixnerio.unity

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.lorrafen.spider.solitaire.CoreHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class IxneRioPluginTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CoreHost.start(app)
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theSliderKeepsTheBannersItCanShowWithTheirImagesCachedAndOpensTheirLinks() {
        val banner = { id: String, type: String, image: String, action: String, title: String ->
            """{"id": "$id", "type": "$type", "image": "$image", "action": "$action", "title": "$title", "package_name": "com.lorrafen.$id.solitaire"}"""
        }
        // Three banners go in: a cross-promo one, a mystery one, and one whose image is an ftp
        // url; only the first comes back.
        val json = """{"promo_slider": {"enabled": 1, "banners": [
            ${banner("pyramid", "cross-promo", "https://promo.example/promo/banner/pyramid.png", "https://promo.example/app.adjust.com/pyramid", "string://app_name")},
            ${banner("mystery", "mystery", "https://promo.example/promo/banner/mystery.png", "https://promo.example/m", "M")},
            ${banner("noimage", "feature", "ftp://promo.example/x.png", "https://promo.example/f", "F")}]}}"""
        var received: String? = null
        IxneRioPlugin.InvalidateConfig(json, object : IxneRioConfigListener {
            override fun onConfigReceived(config: String) { received = config }
        })

        val slider = JSONObject(received!!).getJSONObject("promo_slider")
        // The input has no autoscroll_delay, so 7 is the value the plugin fills in.
        assertEquals(7, slider.getInt("autoscroll_delay"))
        val kept = slider.getJSONArray("banners")
        assertEquals(1, kept.length())
        assertEquals("Spider Solitaire", kept.getJSONObject(0).getString("title"))
        // The image now points to a local file that is not empty.
        assertTrue(File(URI(kept.getJSONObject(0).getString("image"))).length() > 0)
        assertEquals(received, IxneRioPlugin.GetConfig())

        IxneRioPlugin.IncrementBannerImpressions("pyramid")
        IxneRioPlugin.IncrementBannerImpressions("pyramid")
        val prefs = app.getSharedPreferences("com.lorrafen.ixnerio.PROMO_SLIDER", Context.MODE_PRIVATE)
        assertEquals(2, prefs.getInt("promo_banner_impression_pyramid", 0))

        IxneRioPlugin.ExecuteBannerAction("pyramid", "cross-promo", "menu", "https://promo.example/app.adjust.com/pyramid")
        var opened: android.content.Intent? = null
        // Idles the main looper and keeps the first activity the screen started, over up to 500
        // rounds with a 10 ms sleep while none is found.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); opened = opened ?: shadowOf(screen).nextStartedActivity; if (opened != null) return@repeat; Thread.sleep(10) }
        assertEquals("market://details?id=com.lorrafen.pyramid.solitaire", opened!!.dataString)
        assertEquals(1, server.received("/app.adjust.com/pyramid").size)
        assertEquals(1, prefs.getInt("promo_banner_click_pyramid", 0))
    }
}
