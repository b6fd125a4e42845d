/*
 * Checks the A/B test plugin end to end against the stub server that CoreHost.start returns.
 * Groups reach the game as EABTestUpdated messages, and GetAbTestGroup must agree with them.
 * Applying another group must update both the plugin's value and the next request sent to the
 * server's init endpoint.
 */
package com.lorrafen.abtest.unity

import android.app.Activity
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AbTestPluginTest {

    @Test
    fun groupsComeFromTheConfigAndAnAppliedGroupIsAskedFromTheServer() {
        val server = CoreHost.start(RuntimeEnvironment.getApplication())
        val messages = UnityMessages()
        AbTestPlugin.AbTestInit()
        Robolectric.buildActivity(Activity::class.java).setup()

        val groups = messages.await("EABTestUpdated") { it.has("hint_button") }
        // Picks whichever of control and large the config did not assign, so the apply below
        // always changes the group.
        val other = if (groups.getString("hint_button") == "control") "large" else "control"
        assertEquals(groups.getString("hint_button"), AbTestPlugin.GetAbTestGroup("hint_button"))

        AbTestPlugin.ApplyAbGroup("hint_button", other)
        messages.await("EABTestUpdated") { it.optString("hint_button") == other }
        assertEquals(other, AbTestPlugin.GetAbTestGroup("hint_button"))
        // The last init request body carries the applied group under the test name prefixed with
        // ab_.
        assertEquals(other, JSONObject(server.received("/api/v1/init").last().bodyText()).getString("ab_hint_button"))
    }
}
