/*
 * Checks how the session manager's state answers the session service's onTaskRemoved. While an
 * activity is still set up the state stays 101. Once that activity is paused, stopped and
 * destroyed it becomes 102, and a task removal then moves it to 104 at once.
 */
package com.lorrafen.lifecycle.session

import android.app.Activity
import com.lorrafen.spider.solitaire.CoreHost
import lifecycle.ActivityProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionServiceTest {

    @Test
    fun removingTheTaskStopsTheSessionAtOnceWhenNoActivityIsLeft() {
        CoreHost.start(RuntimeEnvironment.getApplication())
        val sessions = ActivityProvider.getInstance().sessionManager
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val service = Robolectric.buildService(SessionService::class.java).create().get()

        service.onTaskRemoved(null)
        assertEquals(101, sessions.currentSession.state)

        screen.pause().stop().destroy()
        assertEquals(102, sessions.currentSession.state)
        service.onTaskRemoved(null)
        assertEquals(104, sessions.currentSession.state)
    }
}
