package app.ads.consent

import android.os.Bundle
import app.ads.AdManager
import consent.splash.AwaitingSplashFlow
import consent.splash.SplashConsentActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.CallbackCompletableObserver
import logging.Logger

abstract class AdsInitActivity : SplashConsentActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val holder = AwaitingSplashFlow("adsInitFlow")

        // The observer is only attached when the flow was not registered yet
        if (pendingObservers.add(holder)) {
            holder.setObserver {
                startAdsInitFlow()
            }
        }

        val initCompletable = AdManager.getInstance().initCompletable()
        val observer = CallbackCompletableObserver(AdsInitCallback(holder, 0))
        initCompletable.subscribe(observer)
        // Registered so onDestroy disposes the init subscription with the activity.
        disposables.add(observer)
    }

    /** Once consent is done: the ads module's init already waits for consent, so the splash only awaits its end. */
    private fun startAdsInitFlow() = Logger.logSolution { "Splash: ads init flow started" }

    /**
     * Final so subclasses cannot skip disposal; disposal happens before super.onDestroy.
     */
    final override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

}
