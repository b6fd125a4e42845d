package app.consent2

import app.consent.ccpa.CcpaConsent
import app.consent3.ConsentStore
import consent3.ConsentDataSource
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Exposes the GDPR, easy and CCPA sources together with the flow's start, step and
 * finish controls.
 */
internal interface ConsentFlow {
    fun start(): Completable
    val isInitialCheckPassed: Boolean

    val stateObservable: Observable<*>
    val gdprConsent: ConsentDataSource
    val easyConsent: ConsentStore
    val ccpaConsent: CcpaConsent
    fun showNextConsentStep()
    fun finish()

    /** The next steps of the flow, as the consent screens follow them. */
    fun observeNextStep(): Observable<ConsentNextStep>
    fun consentNavigation(): Observable<ConsentNextStep>

    /** The terms consent, which the terms page accepts. */
    fun consentState(): ConsentStore

    /** Takes the next step (after a consent page has been answered). */
    fun proceed()
}
