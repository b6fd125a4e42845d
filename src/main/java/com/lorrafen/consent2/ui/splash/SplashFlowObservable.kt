package com.lorrafen.consent2.ui.splash

/**
 * Splash screen flow, which has to be finished
 */
interface SplashFlowObservable {

    interface Listener {

        fun onFinished()
    }

    fun setListener(listener: Listener?)

    val isCompleted: Boolean
}
