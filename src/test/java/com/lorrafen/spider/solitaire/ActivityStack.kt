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

    /** Opens the activity of [intent] on top and prints what it shows. */
    fun open(intent: Intent): Activity {
        val below = controllers.lastOrNull()
        below?.pause()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).setup()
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
        while (true) shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { open(it) } ?: break
        controllers.filter { it.get().isFinishing }.forEach { close(it) }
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
