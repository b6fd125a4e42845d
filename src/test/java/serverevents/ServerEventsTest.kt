/*
 * End-to-end Robolectric test of the app's start: it starts the host with its local server, opens
 * the splash screen and reads what the tracker stubs print on standard output. It checks that the
 * server events reach the Adjust and Firebase trackers, that the one request to /events carries
 * the Adjust id, and that an event sent after the segment arrives includes that segment.
 */
package serverevents

import analytics.config2.AnalyticsConfig
import android.content.Intent
import app.analytics7.AnalyticsPipelineTest.Companion.await
import app.analytics7.GlobalEventTracker
import app.event.SimpleEvent
import com.adjust.sdk.Adjust
import com.lorrafen.analytics.config.AnalyticsConfigDeserializer
import com.lorrafen.spider.solitaire.ActivityStack
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.StartSplash
import lanvitec.LanviTecManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The analytics config of the app's start: its server events and its segment. */
@RunWith(RobolectricTestRunner::class)
class ServerEventsTest {

    @Test
    fun theServerEventsGoToTheTrackersTheyNameAndTheNextEventCarriesTheSegment() {
        val app = RuntimeEnvironment.getApplication()
        val printed = ByteArrayOutputStream()
        // Output is captured before anything starts, with autoflush, so each tracker line can be
        // searched as soon as it is printed.
        System.setOut(PrintStream(printed, true))
        // Set before CoreHost.start so the region is in place when the host starts.
        System.setProperty("stubserver.region", "OTHER")
        val server = CoreHost.start(app)
        ActivityStack.open(Intent(app, StartSplash::class.java))

        // Reads only the text printed from character offset from on, split into lines.
        val lines = { from: Int -> printed.toString().substring(from).lines() }
        await { lines(0).any { it.startsWith("[adjust] event srvins {bundle_id=com.lorrafen.spider.solitaire, platform=android") } }
        await { lines(0).any { it.startsWith("[firebase] logEvent server_install Bundle[{bundle_id=com.lorrafen.spider.solitaire") } }
        // single() fails if /events received no request or more than one; its header must equal
        // the id that Adjust reports after its first resume.
        assertEquals(Adjust.getAdid(), server.received("/events").single().header("X-Easy-advertising-id"))

        var segment: String? = null
        LanviTecManager.getInstance().observeConfigOf(AnalyticsConfig::class.java, AnalyticsConfigDeserializer())
            .subscribe { segment = (it as AnalyticsConfig).propertiesConfig.segment }
        await { segment == "casual" }
        // Output length once the segment is known, so the check below looks only at lines printed
        // after it.
        val from = printed.size()
        SimpleEvent("ad_app_opened").accept(GlobalEventTracker)
        await { lines(from).any { it.startsWith("[firebase] logEvent ad_app_opened") && "segment=casual" in it } }
    }
}
