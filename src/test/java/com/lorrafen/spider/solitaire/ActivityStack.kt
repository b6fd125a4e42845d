package com.lorrafen.spider.solitaire

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The activities of the start (and of the tests that need it) as Android keeps them: a started activity opens on
 * top (the one below pauses, and stops once it is covered), a finished one closes (the one below resumes). [step]
 * runs it on the main thread; other threads (the Unity stand-in's, the user's in [StartUser]) hand their work to
 * the main thread with [onMain].
 */
object ActivityStack {

    val controllers = ArrayDeque<ActivityController<out Activity>>()
    private val tasks = LinkedBlockingQueue<FutureTask<*>>()

    val top: Activity?
        get() = controllers.lastOrNull()?.get()

    /** The activities started for a result, with their request. */
    private val requests = HashMap<ActivityController<out Activity>, Intent>()

    /** Opens the activity of [intent] on top (for a result: with the one below as its caller) and prints what it shows. */
    fun open(intent: Intent, requestCode: Int = -1): Activity {
        val below = controllers.lastOrNull()
        below?.pause()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent)
        if (requestCode >= 0 && below != null) {
            shadowOf(controller.get()).setCallingActivity(below.get().componentName)
            shadowOf(controller.get()).setCallingPackage(below.get().packageName)
            requests[controller] = intent
        }
        controller.setup()
        // The window of the activity on top gets the focus, as Android gives it once the activity shows.
        controller.windowFocusChanged(true)
        controllers.addLast(controller)
        below?.stop()
        repeat(10) { settle() }
        println("[start] activity ${type.name} shows:")
        printTree(controller.get().window.decorView, "  ")
        return controller.get()
    }

    /** Runs the main thread a little: handed-over work, started activities, finished ones. */
    fun step() {
        settle()
        while (true) tasks.poll()?.run() ?: break
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val next = shadowOf(app).nextStartedActivityForResult ?: break
            // A link to outside the app is printed.
            if (next.intent.component?.packageName != app.packageName) println("[start] opens ${next.intent.action} ${next.intent.dataString}")
            else open(next.intent, next.requestCode)
        }
        controllers.filter { it.get().isFinishing }.forEach { close(it) }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== StartUser.dialog }
        if (dialog != null) {
            println("[start] dialog ${dialog.javaClass.name} shows:")
            printTree(dialog.window!!.decorView, "  ")
            StartUser.dialog = dialog
        }
    }

    /** Runs [task] on the main thread (from another thread) and gives its result. */
    fun <T> onMain(task: () -> T): T {
        val future = FutureTask(task)
        tasks.put(future)
        return future.get(30, TimeUnit.SECONDS)
    }

    private fun close(controller: ActivityController<out Activity>) {
        // A covered activity has already paused and stopped.
        val wasTop = controllers.lastOrNull() === controller
        controllers.remove(controller)
        if (wasTop) {
            controller.pause()
            // The result goes back to the caller before it resumes.
            requests.remove(controller)?.let { request ->
                val shadow = shadowOf(controller.get())
                controllers.lastOrNull()?.let { shadowOf(it.get()).receiveResult(request, shadow.resultCode, shadow.resultIntent) }
            }
            controllers.lastOrNull()?.let { it.restart(); it.resume() }
            controller.stop()
        }
        controller.destroy()
        println("[start] activity ${controller.get().javaClass.name} closed")
    }

    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val checked = (view as? android.widget.CompoundButton)?.let { if (it.isChecked) " [on]" else " [off]" } ?: ""
        println("[start] $indent${view.javaClass.simpleName}$id$text$checked")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
