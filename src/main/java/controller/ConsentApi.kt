package controller

import app.consent.ccpa.CcpaConsent
import app.consent.gdpr.GdprConsent
import app.consent3.ConsentStore
import io.reactivex.Observable

/** The consent core as the consent sync reads it. */
internal interface ConsentApi {
    /** Whether the consent flow has finished once (the sync waits for it), and its changes. */
    fun observeChanges(): Observable<Boolean>

    fun isInitialized(): Boolean

    fun ccpaConsent(): CcpaConsent

    fun gdprConsent(): GdprConsent

    /** The terms (app) consent. */
    fun appConsent(): ConsentStore

    fun get(): ConsentStore
}
