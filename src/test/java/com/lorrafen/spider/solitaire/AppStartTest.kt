/*
 * Checks that Robolectric's Application is App, that its start-up set an RxJava error handler and
 * created the AdManager, and that an app set id reaches Crashlytics.
 */
package com.lorrafen.spider.solitaire

import app.ads.AdManager
import app.startup.AppServices
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The Application from the manifest starts the modules (AppInitializer, then App.initModules). */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theApplicationStartsTheModulesAndGivesTheUserIdToCrashlytics() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertNotNull(RxJavaPlugins.getErrorHandler())
        assertNotNull(AdManager.getInstance())

        // Setting the factory's appSetId is expected to log setUserId with that id under the
        // FirebaseCrashlytics tag.
        AppServices.factory.get().appSetId = "euid-42"
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg == "setUserId euid-42" })
    }
}
