package app.analytics7

import analytics3.AnalyticsManager
import app.analytics7.AnalyticsPipelineTest.Companion.await
import app.startup.AppServices
import com.lorrafen.spider.solitaire.CoreHost
import core.CoreModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.StorageService

/** The event config: the local copy until the server's copy comes, which is kept for the next start. */
@RunWith(RobolectricTestRunner::class)
class EventConfigTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun manager(storage: StorageService) =
        AnalyticsManager(app, CoreModule.getInstance().sdkInfo, AppServices.factory.get(app), storage)

    private fun AnalyticsManager.services(name: String) = config.eventConfigs[name]?.getServices()

    @Test
    fun theServersCopyReplacesTheLocalOneAndIsKeptForTheNextStart() {
        val server = CoreHost.start(app)
        val storage = StorageService(app)
        val first = manager(storage)
        await { first.eventRelay.hasComplete() }
        assertEquals(setOf("firebase", "ets"), first.services("ad_config_loaded"))
        assertEquals(111, first.config.eventConfigs.size)

        // A session starts (101) while online: the server's copy is loaded, applied and stored.
        CoreModule.getInstance().sdkInfo.transition(101)
        await { first.services("ad_config_loaded") == setOf("adjust", "facebook", "firebase", "ets") }
        assertTrue(server.received().any { it.path.endsWith("/config.csv") })
        assertTrue(storage.getConfigString().contains("ad_config_loaded,1,k7s2nq,1,1,1,1,1"))

        val next = manager(storage)
        await { next.eventRelay.hasComplete() }
        assertEquals(setOf("adjust", "facebook", "firebase", "ets"), next.services("ad_config_loaded"))
        assertEquals(true, next.config.eventConfigs["ad_config_loaded"]?.isImmediate())
        CoreModule.getInstance().sdkInfo.transition(104)
    }

    @Test
    fun storedTextThatDoesNotParseLeavesTheConfigEmpty() {
        CoreHost.start(app)
        val storage = StorageService(app)
        storage.saveConfigString("EVENT_NAME,GDPR\nad_config_loaded")
        val manager = manager(storage)
        await { manager.eventRelay.hasComplete() }
        assertEquals(0, manager.config.eventConfigs.size)
    }
}
