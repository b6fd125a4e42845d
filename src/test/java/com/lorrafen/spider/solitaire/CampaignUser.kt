package com.lorrafen.spider.solitaire

import android.app.Activity
import com.unity3d.player.UnityPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import lifecycle.ActivityProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * The user of the start on the cross-promo campaign screens, called from a call script like a plugin
 * (`com.lorrafen.spider.solitaire.CampaignUser tapView ["closeAction"]`), on the main thread: taps a view by its id or
 * makes the campaign page call the app (as its script does when the user taps it) on the dialog that the start has
 * shown last (waiting up to 5 s for it), waits on the game's menu, or leaves the app and comes back in a new session.
 */
object CampaignUser {

    /** The app's own screen, which the user leaves and comes back to. */
    private val host: ActivityController<out Activity>?
        get() = ActivityStack.controllers.lastOrNull { it.get() === UnityPlayer.currentActivity }

    /** The user leaves the app and comes back once the session has timed out: a new session starts. */
    @JvmStatic
    fun leaveAndReturn(): Boolean {
        // The campaign screen that is still closing goes first.
        repeat(500) { if (ActivityProvider.activityTracker().activityCount <= 1) return@repeat; Thread.sleep(20) }
        val task = FutureTask {
            host!!.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            host!!.restart().resume()
            true
        }
        Handler(Looper.getMainLooper()).post(task)
        return task.get(30, TimeUnit.SECONDS)
    }

    /** The user stays on the game's menu until the app has loaded the promo config and cached [pages] campaign pages. */
    @JvmStatic
    fun waitForCampaigns(pages: Int): Boolean {
        val cache = File(RuntimeEnvironment.getApplication().cacheDir, "lanvitec")
        repeat(1500) { if (cache.walk().count { it.isFile } >= pages) return true; Thread.sleep(20) }
        return false
    }

    /** Taps the view [id] (the web page's close button is "closeAction"). */
    @JvmStatic
    fun tapView(id: String): Boolean = act { front -> find(front, id)?.performClick() != null }

    /** The campaign page calls `Android.<method>()`. */
    @JvmStatic
    fun pageCalls(method: String): Boolean = act { front ->
        val bridge = (find(front, "webview") as? WebView)?.let { shadowOf(it).getJavascriptInterface("Android") }
        bridge?.javaClass?.getDeclaredMethod(method)?.apply { isAccessible = true }?.invoke(bridge)
        bridge != null
    }

    private fun find(front: View, id: String): View? =
        front.findViewById(front.resources.getIdentifier(id, "id", front.context.packageName))

    private fun act(action: (View) -> Boolean): Boolean {
        repeat(250) {
            val task = FutureTask {
                val front = StartUser.dialog?.takeIf { it.isShowing }?.window?.decorView
                front != null && action(front)
            }
            Handler(Looper.getMainLooper()).post(task)
            if (task.get(5, TimeUnit.SECONDS)) return true
            Thread.sleep(20)
        }
        return false
    }
}
