/*
 * Follows the messages the lifecycle plugin sends the game as one plain activity starts, goes to
 * the background and returns. Session 1 starts with the activity, and SessionService is among the
 * services the app has started. Stopping the activity sends background and may_stop; ten seconds
 * of main-looper time later, session 1 is stopped along with the service. Resuming starts session
 * 2 and brings the app back to the foreground.
 */
package com.lorrafen.lifecycle.unity

import android.app.Activity
import android.os.Looper
import com.lorrafen.lifecycle.session.SessionService
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LifecyclePluginTest {

    @Test
    fun sessionsAndAppStatesFollowTheActivities() {
        val app = RuntimeEnvironment.getApplication()
        CoreHost.start(app)
        val messages = UnityMessages()
        LifecyclePlugin.LifecycleInit()

        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        messages.await("ELSessionStateChanged") { it.getInt("id") == 1 && it.getString("state") == "started" }
        assertEquals(1, LifecyclePlugin.GetCurrentSessionId())
        // The app's start-up has started other services before (the advertising id's): the session's is among them.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(SessionService::class.java.name in started)

        screen.pause().stop()
        messages.await("ELApplicationStateChanged") { it.getString("state") == "background" }
        messages.await("ELSessionStateChanged") { it.getString("state") == "may_stop" }
        // Moves the main looper's clock on by ten seconds, which runs the delayed stop of the
        // session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        messages.await("ELSessionStateChanged") { it.getInt("id") == 1 && it.getString("state") == "stopped" }
        // nextStoppedService hands out stopped services one at a time, so this reads the first one
        // recorded.
        assertEquals(SessionService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        screen.start().resume()
        messages.await("ELSessionStateChanged") { it.getInt("id") == 2 && it.getString("state") == "started" }
        messages.await("ELApplicationStateChanged") { it.getString("state") == "foreground" }
        assertEquals(2, LifecyclePlugin.GetCurrentSessionId())
    }
}
