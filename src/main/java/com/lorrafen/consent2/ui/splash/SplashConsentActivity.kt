package com.lorrafen.consent2.ui.splash

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lorrafen.consent2.ui.consent.ConsentActivity
import com.lorrafen.unity.UnityReflection
import com.unity3d.player.R
import kotlinx.coroutines.launch
import logging.Logger
import app.sdk.instance.SdkInstanceProvider

/**
 * [ConsentActivity] with integrated splash screen, which finishes once the consent flow
 * and all other [SplashFlowObservable] flows are completed.
 */
abstract class SplashConsentActivity : ConsentActivity() {

    private val consentFlow = MutableSplashFlowObservable("consentFlow")
    private val observables = LinkedHashSet<SplashFlowObservable>()

    /**
     * The splash's other flows (a subclass adds them in onCreate, e.g. the ads init): each awaiting one starts once
     * the consent flow has finished, and the splash goes on once all have completed.
     */
    protected val pendingObservers: MutableSet<SplashFlowObservable>
        get() = observables

    private var splashFinishing = false

    private val flowListener = object : SplashFlowObservable.Listener {
        override fun onFinished() = tryFinishSplashFlow()
    }

    /**
     * Called when splash screen is ready to finish
     */
    protected abstract fun onSplashFinished()

    override fun onConsentFlowFinished() {
        Logger.logSolution { "Splash: consent flow finished" }
        if (consentFlow.isCompleted) return
        consentFlow.complete()
        observables.forEach { it.setListener(flowListener) }
        observables.filterIsInstance<MutableSplashFlowObservable>().forEach { it.start() }
        tryFinishSplashFlow()
    }

    private fun tryFinishSplashFlow() {
        Logger.logSolution { "Splash: try finish flow" }
        // Required to be in resumed state
        val startAllowed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (!startAllowed) return

        // The consent flow has to be finished
        if (!consentFlow.isCompleted) return

        // Other flows should be completed
        val allCompleted = observables.all { it.isCompleted }
        if (!allCompleted) {
            Logger.logSolution { "Splash: $observables not completed, waiting..." }
            return
        }

        // The consent screens may report the end of the flow more than once: the splash goes on once.
        if (splashFinishing) return
        splashFinishing = true
        Logger.logSolution { "Splash: all completed, processing..." }
        lifecycleScope.launch {
            onEasyFlowFinished()
            onSplashFinished()
            finish()

            if (!UnityReflection.isUnityApp()) {
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.eb_consent_fade_in, R.anim.eb_consent_fade_out)
            } else {
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sdk by lazy(SdkInstanceProvider)
        val data: Uri? = intent?.data

        if (data != null && data.scheme == "lorrafen") {
            val host = data.host

            if (host != null && host.startsWith("sandbox_")) {
                val configId = data.getQueryParameter("id")
                sdk.set(configId)
            }
        }

        super.onCreate(savedInstanceState)

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                tryFinishSplashFlow()
            }
        })
    }

    override fun finish() {
        if (!consentFlow.isCompleted) {
            Logger.logSolution { "Splash: cancelled" }
        }
        super.finish()
    }

    override fun onDestroy() {
        for (observer in observables) {
            observer.setListener(null)
        }
        observables.clear()
        super.onDestroy()
    }
}
