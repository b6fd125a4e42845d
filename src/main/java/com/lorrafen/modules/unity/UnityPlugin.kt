/*
 * Gives Unity static calls for status bar visibility, plugin setup, audio stream queries and the
 * module version. Status bar changes are posted to the Android main thread. Audio queries run on
 * the caller's thread against the activity found through UnityReflection. UnityInit sets the log
 * level from its params and installs the handler given to UnityMessageSender.
 */
package com.lorrafen.modules.unity

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessageSender
import com.lorrafen.unity.UnityParams
import com.lorrafen.unity.UnityReflection
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.logging.Level
import logging.ModulesLog

@UnityCallable
object UnityPlugin {

    /**
     * Removes the status bar
     */
    @Suppress("unused")
    @JvmStatic
    @UnityCallable
    fun HideStatusBar() {
        // The action is subscribed on the main thread, where the window flag is added. When no
        // Unity activity is found it does nothing.
        Completable
            .fromAction {
                UnityReflection.getUnityActivity()?.window
                    ?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Shows the status bar
     */
    @Suppress("unused")
    @JvmStatic
    @UnityCallable
    fun ShowStatusBar() {
        // Clears the same flag HideStatusBar sets, also on the main thread.
        Completable
            .fromAction {
                UnityReflection.getUnityActivity()?.window
                    ?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Logs configuration and message handler initialisation.
     *
     * @param params Init params in UnityParams format.
     * @param handler Handler for the messages sent to Unity.
     */
    @Suppress("unused")
    @JvmStatic
    @UnityCallable
    fun UnityInit(params: String, handler: JavaMessageHandler) {
        // The level changes only when the params contain logs. True enables every level and false
        // turns logging off. Without the key the level stays as it was.
        UnityParams.parse(params, "couldn't parse init params").run {
            if (has("logs")) {
                ModulesLog.level = if (getBoolean("logs")) Level.ALL else Level.OFF
            }
        }

        UnityMessageSender.setMessageHandler(handler)
    }

    /**
     * Returns the current volume of the stream
     */
    @Suppress("unused")
    @JvmStatic
    @UnityCallable
    fun getStreamVolume(streamType: Int): Int {
        // Returns -1 when no Unity activity or audio service is available.
        val audioManager = UnityReflection.getUnityActivity()
            ?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        return audioManager?.getStreamVolume(streamType) ?: -1
    }

    /**
     * Gets mute value for given stream
     */
    @Suppress("unused")
    @JvmStatic
    @UnityCallable
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun isStreamMute(streamType: Int): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 (M) the mute check is skipped and false is returned. A missing activity
            // also yields false.
            val audioManager = UnityReflection.getUnityActivity()
                ?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager?.isStreamMute(streamType) == true
        } else {
            false
        }

    /**
     * Returns plugin version
     */
    @Suppress("unused")
    @JvmStatic
    @UnityCallable
    fun GetModuleVersion(): String {
        return "4.9.0"
    }
}
