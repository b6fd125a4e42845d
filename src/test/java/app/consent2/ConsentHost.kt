package app.consent2

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.consent4.RegionSource
import com.lorrafen.spider.solitaire.CoreHost
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The consent core as the tests start it: the core steps with the server stand-in placing this machine in
 * [region], the app's screen (a session starts, so the region is fetched), then the consent flow's start as the
 * splash consent screen starts it.
 */
internal object ConsentHost {

    fun start(app: Application, region: String, beforeSession: () -> Unit = {}): Pair<StubServer, ConsentController> {
        System.setProperty("stubserver.region", region)
        val server = CoreHost.start(app)
        beforeSession()
        Robolectric.buildActivity(Activity::class.java).setup()
        val consent = ConsentModule.instance.consentController
        await { consent.regionSource.regionSource == RegionSource.SERVER }
        consent.start().blockingAwait()
        return server to consent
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
