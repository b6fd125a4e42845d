/*
 * Checks where the banner appears and when it goes away, by searching the activity's visible views
 * for a banner view and reading the gravity of its parent's frame layout params. After setup the
 * game enables the banner, and each show or hide is then checked by polling with AdsHost.until.
 * The last part builds a second activity, shows the banner there, destroys it and expects the next
 * show to return to the first activity.
 */
package com.lorrafen.ads.unity

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.applovin.MaxBannerView
import com.google.android.gms.ads.BaseAdView
import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerTest {

    private fun shownBanner(activity: Activity): View? {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is MaxBannerView || view is BaseAdView -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /**
     * Only the vertical bits of the parent's gravity are kept, so a horizontal part does not
     * affect the compare with TOP or BOTTOM.
     */
    private fun verticalGravity(banner: View) =
        ((banner.parent as View).layoutParams as FrameLayout.LayoutParams).gravity and Gravity.VERTICAL_GRAVITY_MASK

    @Test
    fun theBannerShowsWhereTheGameAsksAndGoesAwayOnHide() {
        val activity = AdsHost.start()
        UnityMessages().apply {
            AdsPlugin.AdsInit("{}")
            await("EASdkInitialized")
        }
        AdsPlugin.EnableBanner()

        AdsPlugin.ShowBanner("main_menu", "TOP")
        assertTrue(AdsHost.until { shownBanner(activity) != null })
        assertEquals(Gravity.TOP, verticalGravity(shownBanner(activity)!!))
        // The height is read only once the banner is on screen.
        assertTrue(AdsPlugin.GetBannerHeight() > 0)

        AdsPlugin.HideBanner()
        assertTrue(AdsHost.until { shownBanner(activity) == null })

        // A placement that the ad config does not list shows no banner.
        AdsPlugin.ShowBanner("shop", "TOP")
        // An absence cannot be polled for, so the test waits a fixed half second, then calls until
        // with a condition that is at once true and ignores its result.
        Thread.sleep(500)
        AdsHost.until { true }
        assertNull(shownBanner(activity))

        // A position that is no BannerPosition name places the banner at the bottom.
        AdsPlugin.ShowBanner("game", "middle")
        assertTrue(AdsHost.until { shownBanner(activity) != null })
        // The unknown position "middle" gives BOTTOM gravity.
        assertEquals(Gravity.BOTTOM, verticalGravity(shownBanner(activity)!!))

        // When the screen that holds the banner goes away, the next show puts it on the screen left.
        AdsPlugin.HideBanner()
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        AdsPlugin.ShowBanner("game", "TOP")
        // The newly built activity is the one that receives the banner.
        assertTrue(AdsHost.until { shownBanner(next.get()) != null })
        // The second activity is taken through pause, stop and destroy, so the screen that held
        // the banner is gone.
        next.pause().stop().destroy()
        AdsPlugin.ShowBanner("game", "TOP")
        assertTrue(AdsHost.until { shownBanner(activity) != null })
    }
}
