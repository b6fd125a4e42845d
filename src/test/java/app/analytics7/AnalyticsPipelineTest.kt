package app.analytics7

import android.app.Application
import android.os.Looper
import com.lorrafen.analytics.event.Event
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.lorrafen.spider.solitaire.CoreHost
import tracking.DefaultEventSender

@RunWith(RobolectricTestRunner::class)
class AnalyticsPipelineTest {

    @Test
    fun anEventSentByAModuleReachesFirebaseAndTheEtsServer() {
        val app = RuntimeEnvironment.getApplication()
        val server = CoreHost.start(app)
        startPipeline(app)

        // In the shipped config gdpr_terms_accepted goes out before consent, to Firebase and to ETS at once.
        Event.Builder("gdpr_terms_accepted").putString("accept_all", "action").build().send(DefaultEventSender)

        await { server.received("/ets/v1/events").any { "gdpr_terms_accepted" in it.bodyText() } }
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "gdpr_terms_accepted" in it.msg && "accept_all" in it.msg })
        val upload = server.received("/ets/v1/events").first { "gdpr_terms_accepted" in it.bodyText() }.bodyText()
        assertTrue(upload, "\"seq_num\"" in upload && "\"app_id\"" in upload)
    }

    companion object {
        /** The analytics service takes the global tracker's events: the app's start-up (AppInitializer) subscribed it. */
        fun startPipeline(app: Application) {
            AnalyticsService.factory.getOrCreate(app)
        }

        fun await(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
