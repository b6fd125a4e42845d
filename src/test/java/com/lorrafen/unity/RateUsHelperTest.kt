/*
 * Tests RateUsHelper's store page and in-app review calls, which start from the static
 * UnityPlayer.currentActivity. tearDown clears that static so that no activity carries over into
 * the next test.
 */
package com.lorrafen.unity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateUsHelperTest {

    @After
    fun tearDown() {
        UnityPlayer.currentActivity = null
    }

    @Test
    fun storePageOpensInTheMarketAppAsANewTask() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity

        // A market URI with the package id is expected.
        RateUsHelper.OpenAppInPlayStore("com.lorrafen.spider.solitaire")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.lorrafen.spider.solitaire", started.dataString)
        // The new-task bit is masked out, so other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun storePageFallsBackToTheWebWhenNoMarketAppIsThere() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // market URI fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Only this https store page for package x resolves, through the registered browser, so it
        // is the intent that must end up started.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=x"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })

        RateUsHelper.OpenAppInPlayStore("x")

        assertEquals(web.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun inAppReviewThatPlayCantGiveShowsNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity

        // No Play Store here: the review request fails (PLAY_STORE_NOT_FOUND), and the code drops it.
        RateUsHelper.ShowRateUsDialog()
        // Fifty passes of idling the main looper, with 10 ms sleeps, give the failing review task
        // time to deliver its result.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        // Nothing is started: the failed review neither opens a screen nor falls back to the
        // store.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
