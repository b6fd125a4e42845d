/*
 * Runs a rewarded campaign end to end against the stub server. Once the provider and plugin are
 * initialised and the campaign page is cached, the main placement has nothing to show, while the
 * rewarded one starts HtmlLanviTecActivity. The test builds that activity from the started intent
 * and finds the web view inside its dialog fragment. It then drives the page's Android JavaScript
 * bridge and checks the shown, reward and closed states sent to the game. Last, it checks that one
 * impression reached the server.
 */
package com.lorrafen.lanvitec.unity

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.lanvitec.LanviTecProviderImpl
import com.lorrafen.lanvitec.ui.HtmlLanviTecActivity
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.UnityMessages
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LanviTecPluginTest {

    @Test
    fun theRewardedCampaignFromTheServerShowsRewardsAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val server = CoreHost.start(app)
        LanviTecProviderImpl.getOrCreate(app)
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer(game, null)
        val messages = UnityMessages()
        LanviTecPlugin.LanviTecInit()
        // The promo config comes, and the rewarded campaign's page is cached.
        repeat(500) { if (File(app.cacheDir, "lanvitec").walk().any { it.isFile }) return@repeat; idle(); Thread.sleep(10) }

        // The main placement starts at the second session: nothing to show in the first.
        assertFalse(LanviTecPlugin.LanviTecShow())
        assertTrue(LanviTecPlugin.LanviTecShowRewarded())

        val started = shadowOf(game).nextStartedActivity
        assertEquals(HtmlLanviTecActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(HtmlLanviTecActivity::class.java, started).setup().get()
        messages.await("ELanviTecCallbackChanged") { it.getString("state") == "shown" }
        val dialog = screen.supportFragmentManager.findFragmentByTag("TAG_DIALOG") as DialogFragment
        val page = dialog.dialog!!.findViewById<android.webkit.WebView>(com.unity3d.player.R.id.webview)
        // The url carries the video timer of 10, an endcard timer of 3 and the rewarded placement.
        assertEquals(
            "https://promo.example/promo/page/pyramid_playable?video_timer=10&endcard_timer=3&placement=rewarded",
            shadowOf(page).lastLoadedUrl
        )
        val bridge = shadowOf(page).getJavascriptInterface("Android")
        // The bridge's methods are called by reflection, as the page's script would call them.
        bridge.javaClass.getMethod("getReward").invoke(bridge)
        messages.await("ELanviTecCallbackChanged") { it.getString("state") == "reward" }
        bridge.javaClass.getMethod("closeClick").invoke(bridge)
        messages.await("ELanviTecCallbackChanged") { it.getString("state") == "closed" }
        assertTrue(screen.isFinishing)
        assertEquals(1, server.received("/promo/impression/pyramid_playable").size)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
