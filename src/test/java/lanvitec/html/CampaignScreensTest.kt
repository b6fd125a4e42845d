/*
 * Tests the cross-promotion campaign screens against the local CoreHost server, which records the
 * requests it gets. It checks the dialog campaign's install button, the web campaign's close
 * button, and that a rewarded campaign which was never shown gets no callbacks. The server starts
 * and the LanviTec provider is created as fields, before any test body runs; the third test relies
 * on this because it reads the provider through getInstance.
 */
package lanvitec.html

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.lanvitec.LanviTecListener
import app.lanvitec.LanviTecProviderImpl
import app.lanvitec.RewardedCampaign
import com.lorrafen.lanvitec.model.CampaignCloseConfig
import com.lorrafen.lanvitec.model.DialogCampaign
import com.lorrafen.lanvitec.model.WebCampaign
import com.lorrafen.lanvitec.ui.DialogLanviTecActivity
import com.lorrafen.lanvitec.ui.HtmlLanviTecActivity
import com.lorrafen.spider.solitaire.CoreHost
import com.unity3d.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CampaignScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CoreHost.start(app).also { LanviTecProviderImpl.getOrCreate(app) }

    @Test
    fun theDialogCampaignsActionOpensTheLinkOfItsClickPixel() {
        val campaign = DialogCampaign(
            2, "klondike_dialog", 2, 3, "com.lorrafen.klondike.solitaire",
            "https://promo.example/promo/click/klondike_dialog", "https://promo.example/promo/impression/klondike_dialog",
            false, 0L, "Klondike Solitaire", "The classic game", "Not now", "Install"
        )
        // Each screen gets its campaign as a parcelable under KEY_CAMPAIGN.
        val screen = Robolectric.buildActivity(DialogLanviTecActivity::class.java, intent(DialogLanviTecActivity::class.java, campaign)).setup().get()
        // Idling lets the dialog fragment show before it is looked up by TAG_DIALOG.
        idle()
        val dialog = (screen.supportFragmentManager.findFragmentByTag("TAG_DIALOG") as DialogFragment).dialog as AlertDialog
        assertEquals("Install", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var opened: Intent? = null
        // Opening the link can take several main-looper passes. return@repeat ends only the
        // current pass, and opened ?: keeps the first intent found, so later passes change
        // nothing.
        repeat(500) { idle(); opened = opened ?: shadowOf(screen).nextStartedActivity; if (opened != null) return@repeat; Thread.sleep(10) }
        assertEquals("market://details?id=com.lorrafen.klondike.solitaire", opened!!.dataString)
        // The click pixel is requested exactly once, with gps_adid set to unknown.
        assertEquals("unknown", server.received("/promo/click/klondike_dialog").single().query["gps_adid"])
        // The impression pixel is also sent once.
        assertEquals(1, server.received("/promo/impression/klondike_dialog").size)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theWebCampaignClosesWithItsCloseButton() {
        val campaign = WebCampaign(
            3, "freecell_web", 2, 2, "com.lorrafen.freecell.solitaire",
            "https://promo.example/promo/click/freecell_web", "https://promo.example/promo/impression/freecell_web",
            false, "https://promo.example/promo/page/freecell_web", 0L, CampaignCloseConfig(false, 0, 0)
        )
        val screen = Robolectric.buildActivity(HtmlLanviTecActivity::class.java, intent(HtmlLanviTecActivity::class.java, campaign)).setup().get()
        idle()
        val window = (screen.supportFragmentManager.findFragmentByTag("TAG_DIALOG") as DialogFragment).dialog!!.window!!
        // Robolectric's web view records the URL it was given, here the campaign's page, without
        // loading it.
        assertEquals("https://promo.example/promo/page/freecell_web", shadowOf(window.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
        val close = window.findViewById<View>(R.id.closeAction)
        // The close button is visible from the start with this close config.
        assertEquals(View.VISIBLE, close.visibility)

        close.performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRewardedAdThatWasNotShownGetsNoReward() {
        // The manager comes from the provider created during field setup.
        val manager = LanviTecProviderImpl.getInstance().manager
        val campaign = WebCampaign(
            1, "pyramid_playable", 1, 1, "com.lorrafen.pyramid.solitaire",
            "https://promo.example/promo/click/pyramid_playable", "https://promo.example/promo/impression/pyramid_playable",
            true, "https://promo.example/promo/page/pyramid_playable", 10L, CampaignCloseConfig(false, 0, 0)
        )
        val heard = mutableListOf<String>()
        // The listener is attached to a new RewardedCampaign that is never shown.
        RewardedCampaign(campaign, manager).setListener(object : LanviTecListener {
            override fun onShow() { heard += "show" }
            override fun onClose() { heard += "close" }
            override fun onReward() { heard += "reward" }
        })

        // Another rewarded ad of the campaign is watched to its reward.
        manager.onRewarded(campaign)
        // A reward for the same campaign reaches none of this object's callbacks, not even show or
        // close.
        assertEquals(emptyList<String>(), heard)
    }

    private fun intent(type: Class<out Activity>, campaign: android.os.Parcelable) =
        Intent(app, type).putExtra("KEY_CAMPAIGN", campaign)

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
