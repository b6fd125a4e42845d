package app.consent2

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

/**
 * The consent gate as the analytics service reads it: [awaitConsent] completes once consent is given.
 * The consent module hands its service in through [setInstance] before the analytics service is made;
 * until then the gate stays closed and the events that need consent wait.
 */
interface ConsentService {
    fun awaitConsent(): Completable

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
