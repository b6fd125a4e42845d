package com.lorrafen.spider.solitaire

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.ads.AdManager
import lanvitec.LanviTecManager
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import com.unity3d.player.UnityPlayer
import org.junit.Test
import android.app.Application
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (not a test): runs the app under Robolectric as Android would, from the manifest's providers and
 * launcher activity on through each activity it starts, printing what each screen shows; then the Unity
 * stand-in plays the call script given by -Dunity.script. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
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
        // The launcher activity, and each activity that it starts in turn, until one hosts the player.
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var controller: ActivityController<out Activity>? = null
        while (next != null) {
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val previous = controller
            controller = Robolectric.buildActivity(type, next).setup()
            settle()
            println("[start] activity ${type.name} shows:")
            printTree(controller.get().window.decorView, "  ")
            if (previous?.get()?.isFinishing == true) {
                println("[start] activity ${previous.get().javaClass.name} closes")
                previous.pause().stop().destroy()
            }
            next = if (find(controller.get().window.decorView) != null) null else awaitStarted(controller.get())
        }
        val activity = controller!!.get()
        CampaignUser.host = controller
        startConsentFlow()
        println("[start] config: " + if (until { configReceived.get() }) "received from the server" else "none received")
        val ads = AdManager.getInstance() as AdManager
        println("[start] ads module: " + if (!until { adsReady.get() }) "not initialized" else if (ads.adsInitState == 2) "initialized, ads on" else "initialized, ads off")
        // The player's window gets the focus, as Android gives it once the activity shows: the game starts.
        controller.windowFocusChanged(true)
        val script = find(activity.window.decorView)?.script
        if (script != null) {
            while (!script.await(20)) { settle(); followStarted(app, activity) }
            repeat(50) { settle(); followStarted(app, activity); Thread.sleep(20) }
        }
        // The user leaves the app: its screen closes, and the session stops once its timeout has passed.
        println("[start] the app's screen closes")
        controller.pause().stop().destroy()
        repeat(20) { settle(); Thread.sleep(20) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        repeat(50) { settle(); Thread.sleep(20) }
    }

    /** Runs the app (the main looper and its own threads) until [activity] starts another one; up to 30 s. */
    private fun awaitStarted(activity: Activity): Intent? {
        var next: Intent? = null
        if (!until { shadowOf(activity).nextStartedActivity.also { next = it } != null }) {
            println("[start] activity ${activity.javaClass.name} starts no other")
        }
        return next
    }

    /** Runs the app (the main looper and its own threads) until [done] holds; up to 30 s. */
    private fun until(done: () -> Boolean): Boolean {
        repeat(1500) {
            settle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private val started = mutableListOf<Pair<ActivityController<out Activity>, Intent?>>()

    /**
     * While the script plays: each activity that a call starts is made as Android would (for a result: with the
     * app's screen as its caller), and what it shows is printed, a dialog too; one that finishes is closed, and its
     * result goes back to its caller. A link to outside the app is printed.
     */
    private fun followStarted(app: Application, caller: Activity?) {
        started.removeAll { (controller, request) ->
            val done = controller.get().isFinishing
            if (done) {
                val shadow = shadowOf(controller.get())
                println("[start] activity ${controller.get().javaClass.name} closes")
                controller.pause().stop().destroy()
                if (request != null && caller != null) shadowOf(caller).receiveResult(request, shadow.resultCode, shadow.resultIntent)
            }
            done
        }
        val next = shadowOf(app).nextStartedActivityForResult
        if (next != null && next.intent.component?.packageName != app.packageName) {
            println("[start] opens ${next.intent.action} ${next.intent.dataString}")
        } else if (next != null) {
            val type = Class.forName(next.intent.component!!.className).asSubclass(Activity::class.java)
            val controller = Robolectric.buildActivity(type, next.intent)
            if (next.requestCode >= 0 && caller != null) shadowOf(controller.get()).setCallingActivity(caller.componentName)
            if (next.requestCode >= 0 && caller != null) shadowOf(controller.get()).setCallingPackage(caller.packageName)
            controller.setup()
            started += controller to next.intent.takeIf { next.requestCode >= 0 }
            println("[start] activity ${type.name} shows:")
            printTree(controller.get().window.decorView, "  ")
            StartUser.screen = controller.get()
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== StartUser.dialog }
        if (dialog != null) {
            println("[start] dialog ${dialog.javaClass.name} shows:")
            printTree(dialog.window!!.decorView, "  ")
            StartUser.dialog = dialog
        }
    }

    /**
     * Until the splash consent screen is in the build, the start takes its step: the consent flow starts, as the
     * consent screen's view model starts it (region, then the next step), and the next step is printed.
     */
    private fun startConsentFlow() {
        val consent = app.consent2.ConsentModule.instance.consentController
        consent.start().blockingAwait(5, java.util.concurrent.TimeUnit.SECONDS)
        println("[start] consent flow: region ${consent.regionSource.region} (${consent.regionSource.regionSource}), next step ${consent.stepSubject.value}")
    }

    private fun find(view: View): UnityPlayer? = when (view) {
        is UnityPlayer -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("[start] $indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
