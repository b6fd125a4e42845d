package com.lorrafen.spider.solitaire

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.analytics7.AnalyticsService
import app.lanvitec.LanviTecProviderImpl
import app.analytics7.GlobalEventTracker
import java.time.Duration
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityScript
import app.ads.manager.AdsModuleImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The start (not a test): runs the app under Robolectric as Android would, from the manifest's providers and
 * launcher activity on through each activity it starts, printing what each screen shows; then the Unity
 * stand-in plays the call script given by -Dunity.script. Run by the README's start command. The device's Play
 * services advertising id is a stand-in (ShadowAdvertisingIdClient).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdvertisingIdClient::class], instrumentedPackages = ["com.google.android.gms.ads.identifier"])
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("[start] application ${app.javaClass.name}")
        CoreHost.start(app)
        // As AppInitializer does, until it is in the build: the analytics service takes the global tracker's events.
        GlobalEventTracker.instance.subscribeConsumer(AnalyticsService.factory.getOrCreate(app))
        // The permissions that the manifest asks for are granted, as Android does at install (and the user would).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            ?.let { shadowOf(app).grantPermissions(*it) }
        LanviTecProviderImpl.getOrCreate(app)
        // As App.initModules does, until App is in the build: the ads module is made at start-up.
        AdsModuleImpl.factory.create(app)
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach { provider ->
            println("[start] provider ${provider.name}")
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider::class.java))
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) println("[start] no launcher activity in the build")
        // A tall screen, so that the screens' lists show (and print) whole.
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp")
        // Until the launcher activity is in the build, the splash consent screen stands for it (StartSplash): the
        // consent flow runs, then the app's screen opens: a stand-in of the player's activity, which hosts the Unity
        // stand-in's player.
        StartSplash.next = StandInPlayerActivity::class.java
        ActivityStack.open(launch ?: Intent(app, StartSplash::class.java))
        repeat(100) { ActivityStack.step(); Thread.sleep(20) }
        CampaignUser.host = ActivityStack.controllers.lastOrNull()
        printConsentFlow()
        val script = (ActivityStack.top?.window?.decorView?.let { find(it) })?.script
            ?: UnityScript.start(System.getProperty("unity.script"))
        if (script != null) {
            while (!script.await(20)) ActivityStack.step()
            repeat(50) { ActivityStack.step(); Thread.sleep(20) }
        }
        // The user leaves the app: its screen closes, and the session stops once its timeout has passed.
        ActivityStack.controllers.lastOrNull()?.let { controller ->
            println("[start] the app's screen closes")
            controller.pause().stop().destroy()
            repeat(20) { settle(); Thread.sleep(20) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            repeat(50) { settle(); Thread.sleep(20) }
        }
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /** The consent flow as the splash consent screen has taken it: the region and the next step. */
    private fun printConsentFlow() {
        val consent = app.consent2.ConsentModule.instance.consentController
        println("[start] consent flow: region ${consent.regionSource.region} (${consent.regionSource.regionSource}), next step ${consent.stepSubject.value}")
    }

    private fun find(view: View): UnityPlayer? = when (view) {
        is UnityPlayer -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
