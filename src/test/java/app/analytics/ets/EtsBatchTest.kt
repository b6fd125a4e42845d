package app.analytics.ets

import android.os.Bundle
import app.analytics7.AnalyticsPipelineTest.Companion.await
import com.lorrafen.spider.solitaire.CoreHost
import ets.EtsEvent
import stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ETS keeps events in its table and uploads them in one batch once the table holds a batch. */
@RunWith(RobolectricTestRunner::class)
class EtsBatchTest {

    @Test
    fun storedEventsGoToTheServerInOneBatchOnceTheyFillIt() {
        val app = RuntimeEnvironment.getApplication()
        val server = CoreHost.start(app)
        app.deleteDatabase("easy_analytics_ets.db")
        val ets = EtsAnalyticsInitializer(app, app.packageName)
        // The table's count is first read off the constructor's path: an event stored before that read lands would
        // be counted twice, so the events come after it.
        Thread.sleep(1000)

        repeat(19) { ets.eventController.track(EtsEvent("level_$it", Bundle(), it.toLong(), false)) }
        Thread.sleep(1000)
        assertEquals("under a batch nothing is sent", 0, batches(server).size)

        ets.eventController.track(EtsEvent("level_19", Bundle(), 19, false))
        await { batches(server).isNotEmpty() }
        val batch = batches(server).single()
        assertEquals(20, Regex("\"name\":\"level_\\d+\"").findAll(batch).count())
    }

    private fun batches(server: StubServer) = server.received("/ets/v1/events").map { it.bodyText() }.filter { "level_" in it }
}
