/*
 * Runs UnityUtils' static device calls against a UnityPlayerActivity started through Robolectric,
 * which becomes UnityPlayer.currentActivity. Each test starts a new activity and covers one area:
 * screen metrics and bar heights, bar colours, status bar visibility with the theme-based icon
 * colour, or vibrator, locale and the stored deep link.
 */
package com.lorrafen.unity

import android.view.WindowInsetsController
import android.view.WindowManager
import com.lorrafen.spider.solitaire.activities.UnityPlayerActivity
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The device jobs that the game calls on UnityUtils, with the Unity activity (which makes UnityUtils) as the host. */
@RunWith(RobolectricTestRunner::class)
class UnityUtilsTest {

    /**
     * Runs the full create, start and resume lifecycle and returns the activity.
     */
    private fun start(): UnityPlayerActivity =
        Robolectric.buildActivity(UnityPlayerActivity::class.java).setup().get()

    @Test
    @Config(qualifiers = "xxhdpi")
    fun theMetricsAndBarSizesAreTheScreensAndATallNavigationBarCountsAsNone() {
        val activity = start()
        assertSame(activity, UnityPlayer.currentActivity)
        val metrics = activity.resources.displayMetrics
        // The xxhdpi qualifier gives a density of 3.
        assertEquals(3f, UnityUtils.GetDensity())
        assertEquals(metrics.widthPixels.toFloat(), UnityUtils.GetWidthPixels())
        assertEquals(metrics.heightPixels.toFloat(), UnityUtils.GetHeightPixels())
        // A 72 px status bar divided by density 3 gives 24, so the density-based call reports dp.
        assertEquals(72, UnityUtils.GetStatusBarHeight())
        assertEquals(24, UnityUtils.GetStatusBarHeightBasedOnDensity())
        // 48dp is 144 px here: a height over 50 px is reported as 0.
        assertEquals(0, UnityUtils.GetNavigationBarHeight())
    }

    @Test
    fun theBarColoursAreSetFromRgbAndRestored() {
        val window = start().window
        // The default colours are read before any change so that the restore calls can be compared
        // against them.
        val statusDefault = window.statusBarColor
        val navigationDefault = window.navigationBarColor

        UnityUtils.SetStatusBarColor(intArrayOf(255, 128, 0))
        UnityUtils.SetNavBarColor(intArrayOf(0, 64, 128))
        // Each RGB array is packed into an opaque colour: 255, 128, 0 becomes 0xFFFF8000, and 0,
        // 64, 128 becomes 0xFF004080.
        assertEquals(0xFFFF8000.toInt(), window.statusBarColor)
        assertEquals(0xFF004080.toInt(), window.navigationBarColor)

        UnityUtils.SetStatusBarDefaultColor()
        UnityUtils.SetNavBarDefaultColor()
        assertEquals(statusDefault, window.statusBarColor)
        assertEquals(navigationDefault, window.navigationBarColor)
    }

    @Test
    fun theStatusBarHidesAndShowsAndItsIconsFollowTheStoredTheme() {
        val window = start().window
        // Hidden means FLAG_FULLSCREEN is set on the window.
        fun hidden() = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
        // The light-status-bars appearance bit is what gives dark icons.
        fun darkIcons() = window.insetsController!!.systemBarsAppearance and
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS != 0

        UnityUtils.DisableStatusBar()
        assertTrue(hidden())
        UnityUtils.EnableStatusBar()
        assertFalse(hidden())

        // The theme is read from the stored theme_id string: "0" leads to dark icons and "1" to
        // light ones, after each UpdateStatusBarColor call.
        UnityUtils.SetSharedPrefString("theme_id", "0")
        assertEquals("0", UnityUtils.GetSharedPrefString("theme_id"))
        UnityUtils.UpdateStatusBarColor()
        assertTrue(darkIcons())
        UnityUtils.SetSharedPrefString("theme_id", "1")
        UnityUtils.UpdateStatusBarColor()
        assertFalse(darkIcons())
    }

    @Test
    fun theDeviceAnswersAndTheDeepLinkIsKeptUntilCleared() {
        start()
        assertTrue(UnityUtils.HasVibrator())
        // The locale comes back as language_COUNTRY, joined with an underscore.
        assertEquals("en_US", UnityUtils.GetLocale())

        UnityUtils.SetDeepLink("lorrafen://sandbox_deal?id=7")
        assertEquals("lorrafen://sandbox_deal?id=7", UnityUtils.GetDeepLink())
        // After clearing, the deep link reads as an empty string, not null.
        UnityUtils.ClearDeepLink()
        assertEquals("", UnityUtils.GetDeepLink())
    }
}
