/*
 * Opens the app from a deep link and waits until the Unity activity is on top. It then checks that
 * the splash has closed and that UnityUtils still hands out the original link.
 */
package com.lorrafen.spider.solitaire

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.lorrafen.consent2.ui.consent.Screens
import com.lorrafen.spider.solitaire.activities.UnityPlayerActivity
import com.lorrafen.unity.UnityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun aLinkOpensTheLauncherWhichKeepsItAndOpensTheUnityActivityOnceConsentAndTheAdsInitAreDone() {
        val app = RuntimeEnvironment.getApplication()
        // Set before CoreHost.start, so the server that it starts already has this region
        // property.
        System.setProperty("stubserver.region", "OTHER")
        CoreHost.start(app)
        // The link opens the activity whose manifest filter takes it, as when the user taps it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lorrafen://daily_challenge?day=12")).addCategory(Intent.CATEGORY_BROWSABLE)
        // MATCH_DEFAULT_ONLY picks the activity whose filter takes this browsable VIEW link; the
        // !! fails the test if none does.
        val target = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        ActivityStack.open(link.setClassName(target.packageName, target.name))

        Screens.await { ActivityStack.top is UnityPlayerActivity }
        // No controller still holds a SplashActivity, so the splash finished and ActivityStack
        // closed it.
        assertTrue(ActivityStack.controllers.none { it.get() is SplashActivity })
        assertEquals("lorrafen://daily_challenge?day=12", UnityUtils.GetDeepLink())
    }
}
