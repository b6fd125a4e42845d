/*
 * Robolectric tests of how the interstitial and rewarded selectors pick promo campaigns from a
 * placement config. Each test builds a selector over the same preferences and CampaignHandler and
 * calls setConfig before asking for anything. It then moves state forward by session number,
 * recorded impressions, handleShown calls and cache results, and checks which campaign comes back.
 * The handler's listener acts only on onError, appending the source id to errors, so a test can
 * count reported cache errors. Small factories at the end build the campaigns, with their named
 * parameters filling the constructors' leading positions.
 */
package provider

import android.content.pm.PackageInfo
import app.promo2.LanviTecPreferences
import com.lorrafen.lanvitec.model.Campaign
import com.lorrafen.lanvitec.model.CampaignCloseConfig
import com.lorrafen.lanvitec.model.DialogCampaign
import com.lorrafen.lanvitec.model.PlayableCampaign
import com.lorrafen.lanvitec.model.WebCampaign
import lanvitec.handler.CampaignHandler
import meltezo.CampaignSource
import meltezo.LanviTecConfig
import meltezo.PlacementConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privatra.LanviTecListener

@RunWith(RobolectricTestRunner::class)
class CampaignSelectionTest {

    /**
     * The Robolectric application, used for the preferences, the selectors and the shadowed
     * package manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One store is shared by the handler and every selector of a test, so the impressions recorded
     * here are what a selector sees on its next request.
     */
    private val prefs = LanviTecPreferences(app)
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val errors = mutableListOf<String>()
    /**
     * The campaign rules under test; every listener callback but onError is a no-op.
     */
    private val rules = CampaignHandler(prefs, object : LanviTecListener {
        override fun onError(cs: CampaignSource, throwable: Throwable) { errors += cs.id }
        override fun onTrackStatus(campaign: Campaign, status: Int, code: Int) = Unit
        override fun onRequested(rewarded: Boolean) = Unit
        override fun onMissClick(c: Campaign) = Unit
        override fun onClose(campaign: Campaign) = Unit
        override fun onShow(campaign: Campaign) = Unit
        override fun onClick(campaign: Campaign) = Unit
    })

    @Test
    fun aMainCampaignShowsEveryIntervalFromItsStartOncePerSessionUpToItsCount() {
        val selector = InterstitialSelector(app, prefs, rules)
        val every2From2 = dialog("a", start = 2, interval = 2, count = 2)
        selector.setConfig(PlacementConfig(true, listOf(every2From2)))

        // With start 2, session 1 is before the start, so nothing is due.
        assertNull(selector.getNextCampaign(1))
        assertEquals(every2From2, selector.getNextCampaign(2))
        // One request a session: the second finds nothing.
        assertNull(selector.getNextCampaign(2))
        // Session 3 is one session past the start and not a multiple of the interval 2 after it,
        // so nothing is due.
        assertNull(selector.getNextCampaign(3))
        prefs.recordImpression("a")
        // Session 4 is 2 after the start and only one impression of a count of 2 is recorded, so
        // the campaign is due again.
        assertEquals(every2From2, selector.getNextCampaign(4))
        prefs.recordImpression("a")
        // Session 6 is on the interval, but two impressions now reach the count of 2.
        assertNull(selector.getNextCampaign(6))
    }

    @Test
    fun aMainCampaignOfAnInstalledAppOrAfterAShowInTheSessionIsSkipped() {
        val selector = InterstitialSelector(app, prefs, rules)
        val installed = dialog("installed", start = 2, interval = 1, count = 5, pkg = "com.lorrafen.installed")
        val other = dialog("other", start = 2, interval = 1, count = 5)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.lorrafen.installed" })
        selector.setConfig(PlacementConfig(true, listOf(installed, other)))

        // The installed campaign comes first in the list and is due, yet the other one is
        // expected.
        assertEquals(other, selector.getNextCampaign(2))
        // A show in session 3 is expected to block any further main campaign in that session.
        selector.handleShown(3)
        assertNull(selector.getNextCampaign(3))
        // The first argument false switches the placement off, which is expected to give nothing
        // even for a due campaign.
        selector.setConfig(PlacementConfig(false, listOf(other)))
        assertNull(selector.getNextCampaign(4))
    }

    @Test
    fun theMainCampaignToCacheIsTheSourceThatShowsSoonest() {
        val selector = InterstitialSelector(app, prefs, rules)
        val in3 = web("in3", start = 5, interval = 3)
        val in1 = web("in1", start = 2, interval = 2)
        selector.setConfig(PlacementConfig(true, listOf(dialog("d", 2, 1, 3), in3, in1)))

        // In session 4, in1 (start 2, interval 2) is due now while in3 (start 5) is due next
        // session, so in1 is expected; d, due every session from 2, is not what the test expects
        // back.
        assertEquals(in1, selector.selectCampaign(4))
        // In session 5, in3 is due at its start while in1 next falls at 6, so in3 wins.
        assertEquals(in3, selector.selectCampaign(5))
    }

    @Test
    fun rewardedCampaignsTakeTurnsNeverShownFirst() {
        val selector = RewardedSelector(app, prefs, rules)
        val a = playable("a")
        val b = playable("b")
        selector.setConfig(PlacementConfig(true, listOf(a, b)))

        // Neither has been shown, so the first in the list, a, is expected.
        assertEquals(a, selector.findBestCampaign())
        selector.handleShown(1, a)
        // a has been shown in this round, so b, never shown, comes next.
        assertEquals(b, selector.findBestCampaign())
        selector.handleShown(1, b)
        // Every campaign shown: a new round starts.
        assertEquals(a, selector.findBestCampaign())
        selector.setConfig(PlacementConfig(false, listOf(a, b)))
        // A placement switched off gives no rewarded campaign even with sources listed.
        assertNull(selector.findBestCampaign())
    }

    @Test
    fun cacheErrorsHoldACampaignBackFromTheSkipThresholdAndAreReportedAtTheAnalyticsThreshold() {
        val source = playable("p")
        // The handler needs the config with the two thresholds, 2 and 3, as its last arguments;
        // the test expects one report by the second error and the hold-back from the third.
        rules.updateConfig(LanviTecConfig(PlacementConfig(true, emptyList()), PlacementConfig(true, listOf(source)), 2, 3))
        val selector = RewardedSelector(app, prefs, rules)
        selector.setConfig(PlacementConfig(true, listOf(source)))

        repeat(2) { rules.onCacheError(source, RuntimeException("offline")) }
        // Two errors reach the report threshold once, so the id appears exactly once.
        assertEquals(listOf("p"), errors)
        assertFalse(rules.isLimited(source))
        rules.onCacheError(source, RuntimeException("offline"))
        assertTrue(rules.isLimited(source))
        // The third error limits the source but adds no second report.
        assertEquals(listOf("p"), errors)
        // A limited source counts as hidden, so the round resets without it.
        assertNull(selector.findRewardedCampaign(1))
        // A successful cache is expected to lift the limit at once.
        rules.onCached(source)
        assertFalse(rules.isLimited(source))
    }

    /**
     * Dialog campaign with fixed link, image and text values; the package defaults to one built
     * from the id.
     */
    private fun dialog(id: String, start: Int, interval: Int, count: Int, pkg: String = "com.lorrafen.$id") =
        DialogCampaign(start, id, interval, count, pkg, "https://promo.example/c", "https://promo.example/i", false, 0L, "t", "m", "c", "a")

    /**
     * Web campaign with a count of 3 and a page built from the id.
     */
    private fun web(id: String, start: Int, interval: Int) =
        WebCampaign(start, id, interval, 3, "com.lorrafen.$id", "https://promo.example/c", "https://promo.example/i", false,
            "https://promo.example/page/$id", 0L, CampaignCloseConfig(false, 0, 0))

    /**
     * Playable campaign with zero start, interval and count, as the rewarded tests use it.
     */
    private fun playable(id: String) =
        PlayableCampaign(0, id, 0, 0, "com.lorrafen.$id", "https://promo.example/c", "https://promo.example/i", true,
            "https://promo.example/page/$id", 15L, CampaignCloseConfig(false, 0, 0))
}
