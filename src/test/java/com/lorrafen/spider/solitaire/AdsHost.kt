package com.lorrafen.spider.solitaire

import android.app.Activity
import android.os.Looper
import app.ads.AdManager
import app.consent2.ConsentModule
import java.util.concurrent.TimeUnit
import com.unity3d.player.UnityPlayer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host as the ads tests need it: the device and server stand-in (CoreHost; the Application has made the ads
 * module), the app's screen (an activity that hosts the Unity stand-in's player) and the consent flow started.
 */
object AdsHost {

    fun start(online: Boolean = true): Activity {
        val app = RuntimeEnvironment.getApplication()
        CoreHost.start(app, online)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(UnityPlayer(activity, null))
        // As the start does until the splash consent screen is in the build: the consent flow starts.
        ConsentModule.instance.consentController.start().blockingAwait(5, TimeUnit.SECONDS)
        return activity
    }

    /** Runs the main looper until [done] holds (the module's work runs on its own threads too). */
    fun until(done: () -> Boolean): Boolean {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    val module: AdManager
        get() = AdManager.getInstance() as AdManager
}
