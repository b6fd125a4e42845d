/*
 * Tests UnityPlugin's static entry points under Robolectric. UnityInit sets the ModulesLog level
 * from its params and routes UnityMessage sends to a JavaMessageHandler; the audio queries read
 * UnityPlayer.currentActivity; the status bar calls change the window. Messages and window changes
 * only show after the main looper is idled, so the tests idle it before asserting.
 */
package com.lorrafen.modules.unity

import android.app.Activity
import android.media.AudioManager
import android.os.Looper
import android.view.WindowManager
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessage
import com.unity3d.player.UnityPlayer
import logging.ModulesLog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.logging.Level

@RunWith(RobolectricTestRunner::class)
class UnityPluginTest {

    /**
     * Each handler call appends its name and raw params string, in order of delivery.
     */
    private val received = mutableListOf<Pair<String, String>>()
    private val handler = JavaMessageHandler { name, params -> received += name to params }

    @After
    fun tearDown() {
        // UnityPlayer.currentActivity is static, so it is cleared here to keep one test's activity
        // out of the next.
        UnityPlayer.currentActivity = null
    }

    @Test
    fun unityInitSetsLogLevelAndDeliversMessagesToTheHandler() {
        UnityPlugin.UnityInit("""{"logs": true}""", handler)
        assertEquals(Level.ALL, ModulesLog.level)
        // An object without "logs" leaves the level at ALL, as the previous call set it.
        UnityPlugin.UnityInit("{}", handler)
        assertEquals(Level.ALL, ModulesLog.level)
        UnityPlugin.UnityInit("""{"logs": false}""", handler)
        assertEquals(Level.OFF, ModulesLog.level)

        UnityMessage("EConfigUpdated").put("count", 2).put("names", listOf("a")).put("none", null).send()
        // send only queues delivery on the main looper, so nothing reaches the handler until the
        // looper is idled.
        assertTrue(received.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("EConfigUpdated", received.single().first)
        val params = JSONObject(received.single().second)
        assertEquals(2, params.getInt("count"))
        assertEquals("a", params.getJSONArray("names").getString(0))
        // The null put is kept as a JSON null, so the key is present and isNull holds.
        assertTrue(params.isNull("none"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun unityInitRefusesParamsThatAreNoJsonObject() {
        // A bare word is not a JSON object, so UnityInit throws.
        UnityPlugin.UnityInit("logs", handler)
    }

    @Test
    fun getModuleVersion() {
        assertEquals("4.9.0", UnityPlugin.GetModuleVersion())
    }

    @Test
    fun audioStateWithoutAndWithUnityActivity() {
        // With no current activity, the volume query gives -1 and the mute query gives false.
        assertEquals(-1, UnityPlugin.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertFalse(UnityPlugin.isStreamMute(AudioManager.STREAM_MUSIC))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        val audio = activity.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        assertEquals(5, UnityPlugin.getStreamVolume(AudioManager.STREAM_MUSIC))
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
        assertTrue(UnityPlugin.isStreamMute(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun statusBarIsHiddenAndShownOnTheMainThread() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        // Keeps only the FLAG_FULLSCREEN bit of the window's flags, so 0 means the status bar
        // shows.
        val flags = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN }

        UnityPlugin.HideStatusBar()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags())

        UnityPlugin.ShowStatusBar()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, flags())
    }
}
