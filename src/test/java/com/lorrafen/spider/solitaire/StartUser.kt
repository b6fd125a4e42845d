package com.lorrafen.spider.solitaire

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * The user of the start, called from a call script like a plugin (`com.lorrafen.spider.solitaire.StartUser tap
 * ["Later"]`): taps the button that shows a text, or presses back, on what the start has shown last (a dialog
 * that still shows, else an activity that is not closing), on the main thread, waiting up to 5 s for it.
 */
object StartUser {

    @Volatile
    internal var dialog: Dialog? = null

    @Volatile
    internal var screen: Activity? = null

    @JvmStatic
    fun tap(text: String): Boolean = act { view -> find(view, text)?.performClick() != null }

    @JvmStatic
    fun back(): Boolean = act { _ ->
        dialog?.takeIf { it.isShowing }?.onBackPressed() ?: screen!!.onBackPressed()
        true
    }

    private fun act(action: (View) -> Boolean): Boolean {
        repeat(250) {
            val task = FutureTask {
                val front = dialog?.takeIf { it.isShowing }?.window?.decorView
                    ?: screen?.takeIf { !it.isFinishing }?.window?.decorView
                front != null && action(front)
            }
            Handler(Looper.getMainLooper()).post(task)
            if (task.get(5, TimeUnit.SECONDS)) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
