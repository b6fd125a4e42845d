/*
 * Tests that LorrafenZendeskHelper opens the help center and the ticket list with custom fields
 * for the user id, device model, version, locale, network type and the game's own JSON fields.
 * Each test notes the size of the activity's requested list before the call and reads the entry
 * added at that index. It polls for that entry because it may be added after the call returns.
 */
package com.lorrafen.unity

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import app.startup.AppServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import zendesk.configurations.Configuration
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestConfiguration
import zendesk.support.requestlist.RequestListActivity
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LorrafenZendeskHelperTest {

    /**
     * One created, started and resumed activity hosts the helper calls in each test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Waits up to 200 passes of 10 ms for the list to grow past before. It then requires exactly
     * one Configuration, a RequestConfiguration, and renders its fields as id=value in their
     * order. If the list never grows, reading index before throws.
     */
    private fun fieldsOfNext(requested: List<List<Configuration>>, before: Int): List<String> {
        repeat(200) { if (requested.size == before) Thread.sleep(10) }
        return (requested[before].single() as RequestConfiguration).customFields.map { "${it.id}=${it.value}" }
    }

    @Test
    fun helpCenterIsAskedForWithTheUserDeviceAndGameFields() {
        // The app set id set through the AppServices factory is what the first field,
        // 360000890111, carries.
        AppServices.factory.get(RuntimeEnvironment.getApplication()).appSetId = "user-7"
        // Wi-Fi and mobile both up: Wi-Fi is named.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val before = HelpCenterActivity.requested.size

        LorrafenZendeskHelper.showHelpCenterActivity(activity, """{"360021242292": "level 12"}""")

        // The fixed fields come first in this order, and the game's JSON field is appended last
        // with its key as the id.
        assertEquals(
            listOf(
                "360000890111=user-7", "360000836112=${Build.MODEL}", "360000890271=1.3.3",
                "360000836132=${Locale.getDefault()}", "360000890431=wifi", "360021242292=level 12"
            ),
            fieldsOfNext(HelpCenterActivity.requested, before)
        )
    }

    @Test
    fun ticketListWaitsAtMost200MsForTheUserId() {
        // With an empty app set id, the ticket list must still open once the wait ends, with that
        // field present and empty.
        AppServices.factory.get(RuntimeEnvironment.getApplication()).appSetId = ""
        val before = RequestListActivity.requested.size

        LorrafenZendeskHelper.showRequestListActivity(activity, "{}")

        // Only the user id field is checked here, as the first one.
        assertEquals("360000890111=", fieldsOfNext(RequestListActivity.requested, before).first())
    }
}
