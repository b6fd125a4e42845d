package app.consent2

import callbacks.ResultListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject

/**
 * The consent as the other modules read it: the analytics gate ([awaitConsent] completes once the
 * consent flow has finished), the consent state that the ad networks get (each change), and the
 * consent params that the ads' statistics events carry. The consent module hands its service in
 * through [setInstance] when it is made (at start-up, before the analytics service); until then the
 * gate stays closed and the events that need consent wait.
 */
interface ConsentService {
    fun awaitConsent(): Completable

    /** Completes once the consent state is known (the ads set up then); until the module is made, with the consent. */
    fun awaitReady(): Completable = awaitConsent()

    /** The consent state for the ad networks; none until the consent module is made. */
    val consentState: Observable<ConsentInfo>
        get() = Observable.never()

    /** The consent params for the ads' statistics events; none until the consent module is made. */
    fun getStatisticsReporter(): StatisticsReporter = StatisticsReporter(object : ResultListener {
        override fun onResult(builder: app.event.Event2.EventBuilder) {}
    })

    /** Adds the consent params (applies, limit_ad, consent_*_state, region_detection) to an event. */
    class StatisticsReporter(val listener: ResultListener)

    companion object {
        @Volatile
        private var service: ConsentService = object : ConsentService {
            override fun awaitConsent(): Completable = CompletableSubject.create()
        }

        fun getInstance(): ConsentService = service

        fun setInstance(consentService: ConsentService) {
            service = consentService
        }
    }
}
