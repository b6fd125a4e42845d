/*
 * Tests EasyUtils' permission requests, its reading of language and dark mode from the
 * configuration, and its status bar styling on a ComponentActivity. startActivity initializes
 * EasyUtils while the activity is only created, then installs a Unity message handler that
 * collects EPermissionRequestResult answers into results. tearDown clears
 * UnityPlayer.currentActivity, which the last test sets.
 */
package com.lorrafen.wrappers

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.view.WindowInsetsControllerCompat
import com.lorrafen.unity.UnityMessageSender
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class EasyUtilsTest {

    /**
     * Each test gets a new instance, so results holds only that test's answers.
     */
    private val results = mutableListOf<JSONObject>()

    @After
    fun tearDown() {
        UnityPlayer.currentActivity = null
    }

    private fun startActivity(): ComponentActivity {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // Initialize is called after create and before start and resume, and the tests keep that
        // order.
        EasyUtils.Initialize(controller.get(), false)
        // Only permission answers are kept; any other message name is ignored.
        UnityMessageSender.setMessageHandler { name, params ->
            if (name == "EPermissionRequestResult") results += JSONObject(params)
        }
        return controller.start().resume().get()
    }

    /**
     * Idles the main looper so that posted answers arrive, then reads the newest one as a
     * permission and result pair. It throws if no answer has arrived.
     */
    private fun lastResult(): Pair<String, Boolean> {
        shadowOf(Looper.getMainLooper()).idle()
        return results.last().let { it.getString("permission") to it.getBoolean("result") }
    }

    @Test
    fun permissionIsAskedOnceAndItsAnswerReportedToUnity() {
        val activity = startActivity()

        EasyUtils.RequestPermission(Manifest.permission.CAMERA)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // The test answers the system request itself, with a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(Manifest.permission.CAMERA to false, lastResult())

        EasyUtils.RequestPermission(Manifest.permission.CAMERA)
        // A second request after the denial does not ask the system again: the last request is
        // still the same object, and false is reported.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertEquals(Manifest.permission.CAMERA to false, lastResult())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(EasyUtils.IsPermissionGranted(Manifest.permission.CAMERA))
        // Once the permission is granted, the request reports true.
        EasyUtils.RequestPermission(Manifest.permission.CAMERA)
        assertEquals(Manifest.permission.CAMERA to true, lastResult())
    }

    @Test
    fun notificationPermissionIsAskedForWhenTheTargetIsAndroid13OrLater() {
        val activity = startActivity()
        // Before any request, the notification permission is not granted.
        assertFalse(EasyUtils.IsNotificationPermissionGranted())

        EasyUtils.RequestNotificationPermission()

        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    @Config(qualifiers = "fr-rCA-night")
    fun preferredLanguagesAndDarkModeComeFromTheConfiguration() {
        startActivity()
        // The languages JSON has a Languages array whose entries carry Code and Country; the older
        // call joins them as "fr-CA".
        val language = JSONObject(EasyUtils.GetPreferredLanguages()).getJSONArray("Languages").getJSONObject(0)
        assertEquals("fr", language.getString("Code"))
        assertEquals("CA", language.getString("Country"))
        assertEquals("fr-CA", EasyUtils.GetPreferredLanguagesObsolete())
        assertTrue(EasyUtils.NativeIsDakrMode())
    }

    @Test
    fun statusBarStyleSetsColorAndIconAppearance() {
        val activity = startActivity()
        // FLAG_LAYOUT_NO_LIMITS is added first so the test can see SetStatusBarStyle clear it.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        EasyUtils.SetStatusBarStyle(activity, true, Color.RED)
        // The style is applied through the main looper, so it must be idled before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Color.RED, activity.window.statusBarColor)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        assertTrue(WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars)

        UnityPlayer.currentActivity = activity
        // The overload without an activity styles UnityPlayer.currentActivity. With the same true
        // argument it leaves the bar transparent with light-status-bars off, unlike the overload
        // above.
        EasyUtils.SetStatusBarStyle(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertFalse(WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
    }
}
