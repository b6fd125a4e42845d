package app.ads.consent

import android.os.Bundle
import app.ads.AdManager
import consent.splash.AwaitingSplashFlow
import consent.splash.SplashConsentActivity

abstract class AdsInitActivity : SplashConsentActivity() {

    private val disposables = jq.a_2()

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
        val observer = qq.f(AdsInitCallback(holder, 0))
        initCompletable.b(observer)
        // Registered so onDestroy disposes the init subscription with the activity.
        disposables.b(observer)
    }

    /**
     * Final so subclasses cannot skip disposal; disposal happens before super.onDestroy.
     */
    final override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

}
