package com.lorrafen.spider.solitaire

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.ads.AdManager
import lanvitec.LanviTecManager
import java.util.concurrent.atomic.AtomicBoolean
import java.time.Duration
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityScript
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The start (not a test): runs the app under Robolectric as Android would, from the Application and the manifest's
 * providers and launcher activity on through each activity it starts, printing what each screen shows; the Unity
 * stand-in plays the call script given by -Dunity.script. Run by the README's start command. The device's Play
 * services advertising id is a stand-in (ShadowAdvertisingIdClient).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdvertisingIdClient::class], instrumentedPackages = ["com.google.android.gms.ads.identifier"])
class StartApp {

    @Test
    fun start() {
        // Robolectric has made the Application from the manifest (its start-up ran then, AppInitializer with it).
        val app = RuntimeEnvironment.getApplication()
        println("[start] application ${app.javaClass.name}")
        CoreHost.start(app)
        // The permissions that the manifest asks for are granted, as Android does at install (and the user would).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            ?.let { shadowOf(app).grantPermissions(*it) }
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach { provider ->
            println("[start] provider ${provider.name}")
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider::class.java))
        }
        val configReceived = AtomicBoolean()
        LanviTecManager.getInstance().configSubject.firstElement().subscribe { configReceived.set(true) }
        val adsReady = AtomicBoolean()
        AdManager.getInstance().initCompletable().subscribe { adsReady.set(true) }
        // A link (-Dstart.link) opens the activity whose filter takes it, as Android does when the user taps it.
        val link = System.getProperty("start.link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE) }
        val launch = if (link == null) app.packageManager.getLaunchIntentForPackage(app.packageName)
            else app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.let { link.setClassName(it.packageName, it.name) }
        if (link != null) println("[start] link ${link.dataString} opens " + (launch?.component?.className ?: "no activity"))
        else if (launch == null) println("[start] no launcher activity in the build")
        // A tall screen, so that the screens' lists show (and print) whole.
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp")
        // The launcher (the splash: the consent flow, the ads init), then each activity that it starts.
        ActivityStack.open(launch ?: Intent(app, StartSplash::class.java))
        repeat(100) { ActivityStack.step(); Thread.sleep(20) }
        printConsentFlow()
        println("[start] config: " + if (until { configReceived.get() }) "received from the server" else "none received")
        val ads = AdManager.getInstance() as AdManager
        println("[start] ads module: " + if (!until { adsReady.get() }) "not initialized" else if (ads.adsInitState == 2) "initialized, ads on" else "initialized, ads off")
        // The game starts once the player shows (its window gets the focus); while the splash asks for consent, the
        // script starts without it, so that the user's part can answer the consent screens.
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

    /** Runs the app (the main looper, the activities and the app's own threads) until [done] holds; up to 30 s. */
    private fun until(done: () -> Boolean): Boolean {
        repeat(1500) {
            ActivityStack.step()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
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
