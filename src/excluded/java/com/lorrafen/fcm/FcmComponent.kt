/*
 * Stores each token arriving from the startup registry in settings, and exposes that stored value
 * as the observable source for consumers.
 */
package com.lorrafen.fcm

import android.content.Context
import io.reactivex.Observable
import data.stream.StreamProvider
import sj.Logger
import tj.FcmSettings
import uj.StartupModule
import zk.SingletonFactory

class FcmComponent(context: Context) : StreamProvider<String> {

    internal val settings: FcmSettings = FcmSettings(context)

    init {
        // Store every token delivered by the token stream
        StartupModule.registry.subscribe { token: String ->
            Logger.d("Token updated")

            // getSource reads from this setting, so its subscribers receive tokens through the
            // stored value.
            settings.token.set(token)
        }
    }

    override fun getSource(): Observable<String> =
        settings.token.asObservable()

    @Suppress("ClassName")
    companion object : SingletonFactory<FcmComponent, Context>(::FcmComponent)

}
