package appinfo

import callbacks.ResultListener
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The consent state as the ads module waits for it: the ads set up once [awaitReady] completes.
 */
interface AppInfo {

    fun awaitReady(): Completable

    /** The consent given to the ad networks, each time it changes. */
    val consentState: Observable<ConsentInfo>

    /** Adds the consent's params (limited ad tracking) to the ad analytics' events. */
    val statisticsReporter: ResultListener

    companion object {
        /**
         * Ready at once, with no consent given to any network: stands in while the consent module is not in the
         * build (see the README); the ads module passes `ConsentModule.instance.getConsentState()` once it is.
         */
        val WITHOUT_CONSENT: AppInfo = object : AppInfo {
            override fun awaitReady(): Completable = Completable.complete()

            // No consent is given to any network.
            override val consentState: Observable<ConsentInfo> = Observable.just(object : ConsentInfo {
                override fun isNetworkConsented(network: String) = false
            })

            override val statisticsReporter: ResultListener = object : ResultListener {
                override fun onResult(builder: app.event.Event2.EventBuilder) = Unit
            }
        }
    }
}
