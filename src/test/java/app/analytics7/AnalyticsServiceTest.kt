package app.analytics7

import android.database.sqlite.SQLiteDatabase
import app.analytics7.AnalyticsPipelineTest.Companion.await
import app.consent2.ConsentService
import app.event.CompositeEvent
import app.event.EventInfoData
import app.event.SimpleEvent
import android.os.Bundle
import com.lorrafen.spider.solitaire.CoreHost
import io.reactivex.subjects.CompletableSubject
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The routing rules of the analytics service, with the shipped event config and a consent gate held by the test. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val consent = CompletableSubject.create()

    private fun firebaseLogged(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("logEvent $name ") }

    private fun newService(): AnalyticsService {
        CoreHost.start(app)
        ConsentService.setInstance(object : ConsentService {
            override fun awaitConsent() = consent
        })
        return AnalyticsService(app)
    }

    @Test
    fun eventsThatNeedConsentWaitForItAndEventsWithoutConfigAreDropped() {
        val service = newService()
        service.track(SimpleEvent("gdpr_terms_impression", Bundle()))
        service.track(SimpleEvent("ad_start_session", Bundle()))
        service.track(SimpleEvent("not_in_the_config", Bundle()))

        await { firebaseLogged("gdpr_terms_impression") }
        Thread.sleep(300)
        assertFalse("held until consent", firebaseLogged("ad_start_session"))

        consent.onComplete()
        await { firebaseLogged("ad_start_session") }
        Thread.sleep(300)
        assertFalse(firebaseLogged("not_in_the_config"))
    }

    @Test
    fun anEventWithItsOwnRoutingGoesOnlyToTheServicesItNames() {
        val service = newService()
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            val data = Bundle().apply { putString("level", "3") }
            service.track(CompositeEvent(SimpleEvent("own_route", data), EventInfoData(setOf("ets", "adjust"), "abc123", true, false)))

            val db = app.getDatabasePath("easy_analytics_ets.db")
            await { db.exists() && names(db.path).contains("own_route") && "[adjust] event abc123 {level=3" in printed.toString() }
        } finally {
            System.setOut(stdout)
        }
        assertFalse(firebaseLogged("own_route"))
    }

    private fun names(path: String): List<String> = runCatching {
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM events", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }
    }.getOrDefault(emptyList())
}
