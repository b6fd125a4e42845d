package com.lorrafen.spider.solitaire

import android.content.Intent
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
    fun theLauncherKeepsItsLinkAndOpensTheUnityActivityOnceConsentAndTheAdsInitAreDone() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("stubserver.region", "OTHER")
        CoreHost.start(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("lorrafen://daily_challenge?day=12"))
        ActivityStack.open(launch)

        Screens.await { ActivityStack.top is UnityPlayerActivity }
        assertTrue(ActivityStack.controllers.none { it.get() is SplashActivity })
        assertEquals("lorrafen://daily_challenge?day=12", UnityUtils.GetDeepLink())
    }
}
