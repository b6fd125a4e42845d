/*
 * Bridges config to Unity: ConfigInit subscribes to config state changes and sends a message to
 * Unity for each one. It then loads the config's extended parameters as a raw JSON string and
 * sends that to Unity. Both streams run and deliver on one Unity scheduler, and their errors are
 * only logged.
 */
package com.lorrafen.config.unity

import lanvitec.ConfigService as ConfigSource
import configcore.CoreComponent
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnitySchedulers
import io.reactivex.rxkotlin.subscribeBy
import logging.ConfigErrors

/**
 * Config methods for Unity integration
 */
@UnityCallable
internal object ConfigPlugin {

    private val config: ConfigSource = CoreComponent.config()

    @UnityCallable
    @JvmStatic
    fun ConfigInit() {
        config.configState
            .subscribeOn(UnitySchedulers.single())
            .observeOn(UnitySchedulers.single())
            .subscribeBy(
                onError = { ConfigErrors.log(it) },
                onNext = {
                    UnityMessage(
                        "EConfigUpdated"
                    ).send()
                }
            )

        // The deserializer yields the extended_params value as JSON text, or "{}" when that key is
        // absent, which goes out under the "config" key.
        config.loadConfigAs(String::class.java, ExternalConfigDeserializerV2())
            .subscribeOn(UnitySchedulers.single())
            .observeOn(UnitySchedulers.single())
            .toObservable()
            .subscribeBy(
                onError = { ConfigErrors.log(it) },
                onNext = {
                    UnityMessage("EConfigReceived")
                        .put("config", it)
                        .send()
                }
            )
    }
}
