/*
 * Checks DeviceHelper's status bar and scale calls against a Robolectric activity that is set as
 * UnityPlayer.currentActivity before each test and cleared after it. Each test idles the main
 * looper after a helper call, so that any work posted to it runs before the window flags, colour
 * or decor visibility are read.
 */
package com.lorrafen

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceHelperTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
    }

    @After
    fun tearDown() {
        // Clearing the static reference keeps one test's activity from reaching the next.
        UnityPlayer.currentActivity = null
    }

    @Test
    fun statusBarIsHiddenAndShown() {
        DeviceHelper.hideStatusBar()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)
        DeviceHelper.showStatusBar()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @Test
    fun lightStatusBarFlagIsSetAndClearedKeepingOtherFlags() {
        val decor = activity.window.decorView
        // A flag already set shows that the light-status-bar calls change only their own bit.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        DeviceHelper.setLightStatusBar()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.systemUiVisibility)
        // The light call also makes the status bar colour transparent.
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        DeviceHelper.clearLightStatusBar()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.systemUiVisibility)
    }

    @Test
    fun nativeScaleIsTheDisplayDensity() {
        // A tolerance of zero means the scale must equal the display density exactly.
        assertEquals(activity.resources.displayMetrics.density, DeviceHelper.getNativeScale(), 0f)
    }
}
