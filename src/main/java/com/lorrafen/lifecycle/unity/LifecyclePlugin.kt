/*
 * Sends app foreground and background changes and session state changes to Unity as messages once
 * LifecycleInit is called. GetCurrentSessionId reads the session manager's current session
 * directly. Both subscriptions are subscribed on Unity's single scheduler and pass errors to
 * LifecycleLog. LifecycleInit keeps no handle to them, so each call subscribes again.
 */
package com.lorrafen.lifecycle.unity

import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnitySchedulers
import io.reactivex.rxkotlin.subscribeBy
import lifecycle.ActivityProvider
import lifecyclelog.LifecycleLog

@Suppress("unused")
@UnityCallable
object LifecyclePlugin {

    private val app: ActivityProvider =
        ActivityProvider.holder.getActivityProvider()

    @JvmStatic
    @UnityCallable
    fun GetCurrentSessionId(): Int {
        return app.sessionManager.currentSession.id
    }

    @JvmStatic
    @UnityCallable
    fun LifecycleInit() {
        // observe is called with false as shown, and every state code other than 100 is reported
        // as foreground.
        app.appStates
            .observe(false)
            .subscribeOn(UnitySchedulers.single())
            // 100 is the background state
            .map { if (it == 100) "background" else "foreground" }
            .subscribeBy(
                onError = { throwable -> LifecycleLog.e(throwable) },
                onNext = { state ->
                    UnityMessage("ELApplicationStateChanged")
                        .put("state", state)
                        .send()
                }
            )

        // Each session emitted by the subject is flattened into its own stream. Whatever it emits,
        // the message reports the manager's current session, so the id and state sent may belong
        // to a newer session than the one that emitted.
        app.sessionManager.sessionSubject
            .flatMap { it.asObservable() }
            .subscribeOn(UnitySchedulers.single())
            .map { app.sessionManager.currentSession }
            .subscribeBy(
                onError = { throwable -> LifecycleLog.e(throwable) },
                onNext = {
                    val id = it.id
                    val state = when (it.state) {
                        // Codes 101 to 104 map to names, and any other code is sent as UNKNOWN.
                        101 -> "started"
                        102 -> "may_stop"
                        103 -> "merged"
                        104 -> "stopped"
                        else -> "UNKNOWN"
                    }
                    UnityMessage("ELSessionStateChanged")
                        .put("id", id)
                        .put("state", state)
                        .send()
                }
            )
    }
}
