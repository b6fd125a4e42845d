package com.lorrafen.spider.solitaire

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import com.unity3d.player.UnityPlayer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Lines that a call script can hold beside the plugin calls (the start runs them on the engine thread, as the
 * calls): [Wait] lets the app's work go on for a while, [Show] prints what the screen of the activity that hosts the
 * player shows, with the gravity of each view placed in a frame, [Bars] its system bars, [Hang] blocks the main thread
 * (the device hangs), [Crash] ends a thread of the app with an uncaught exception.
 */
object Screen {

    @JvmStatic
    fun Wait(millis: Int) = Thread.sleep(millis.toLong())

    @JvmStatic
    fun Hang(millis: Int) = ActivityStack.onMain { Thread.sleep(millis.toLong()) }

    @JvmStatic
    fun Crash() = Thread({ throw IllegalStateException("crash on an app thread") }, "app-thread").run { start(); join() }

    @JvmStatic
    fun Show() {
        // The main thread runs the app's pending work (the start keeps it going) before the screen is read.
        Thread.sleep(300)
        val shown = CountDownLatch(1)
        Handler(Looper.getMainLooper()).post {
            UnityPlayer.currentActivity?.window?.decorView?.let { print(it, "  ") }
            shown.countDown()
        }
        shown.await(10, TimeUnit.SECONDS)
    }

    /** Prints the system bars of the player's activity: colours, whether the status bar shows, its icons. */
    @JvmStatic
    fun Bars() {
        Thread.sleep(300)
        val shown = CountDownLatch(1)
        Handler(Looper.getMainLooper()).post {
            UnityPlayer.currentActivity?.window?.let { window ->
                val hidden = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
                val light = (window.insetsController?.systemBarsAppearance ?: 0) and
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS != 0
                println("[screen] status bar #%06X %s, %s icons; navigation bar #%06X".format(
                    window.statusBarColor and 0xFFFFFF, if (hidden) "hidden" else "shown", if (light) "dark" else "light",
                    window.navigationBarColor and 0xFFFFFF))
            }
            shown.countDown()
        }
        shown.await(10, TimeUnit.SECONDS)
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val gravity = (view.layoutParams as? FrameLayout.LayoutParams)?.gravity?.takeIf { it != -1 }
            ?.let { " gravity=" + if (it and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) "top" else if (it and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) "bottom" else it.toString() }
            ?: ""
        val height = view.layoutParams?.height?.takeIf { it > 0 }?.let { " height=$it" } ?: ""
        println("[screen] $indent${view.javaClass.simpleName}$gravity$height")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
