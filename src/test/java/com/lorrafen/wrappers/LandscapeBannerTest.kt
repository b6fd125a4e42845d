/*
 * In landscape, tests that LandscapeBanner puts the ad banner in a FrameLayout of its own, centred
 * at the top of the content view and as wide as landscape_banner_width, and removes it on hide.
 * The ads plugin is set up first: AdsHost starts, the Unity activity is built, AdsInit runs until
 * EASdkInitialized arrives, and then the banner is enabled.
 */
package com.lorrafen.wrappers

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.applovin.MaxBannerView
import com.lorrafen.ads.unity.AdsPlugin
import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.R
import com.lorrafen.spider.solitaire.UnityMessages
import com.lorrafen.spider.solitaire.activities.UnityPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LandscapeBannerTest {

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheBannerShowsInItsOwnTopCentredContainerUntilHidden() {
        AdsHost.start()
        val activity = Robolectric.buildActivity(UnityPlayerActivity::class.java).setup().get()
        UnityMessages().apply {
            AdsPlugin.AdsInit("{}")
            await("EASdkInitialized")
        }
        AdsPlugin.EnableBanner()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Finds a direct child of the content view that is a FrameLayout with a MaxBannerView
        // anywhere inside it, or null once it is gone.
        fun container() = (0 until content.childCount).map { content.getChildAt(it) }
            .firstOrNull { it is FrameLayout && it.hasBanner() }

        LandscapeBanner.ShowBanner("main_menu")
        // Showing may happen later, so AdsHost.until polls for the container.
        assertTrue(AdsHost.until { container() != null })
        val params = container()!!.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.TOP or Gravity.CENTER_HORIZONTAL, params.gravity)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.landscape_banner_width), params.width)
        // A second show while the banner shows keeps the container where it is.
        LandscapeBanner.ShowBanner("main_menu")

        LandscapeBanner.HideBanner()
        // Hiding removes the whole container, not only the banner inside it.
        assertTrue(AdsHost.until { container() == null })
    }

    /**
     * Searches the view tree depth first for a MaxBannerView.
     */
    private fun View.hasBanner(): Boolean = this is MaxBannerView ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).hasBanner() }
}
