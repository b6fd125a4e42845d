package app.consent2

import adsdialog.AdsDialog
import app.consent.ccpa.CcpaConsent
import app.consent3.ConsentStore
import consent3.ConsentDataSource
import rq.l_2
import vq.h_2

/**
 * Exposes the GDPR, easy, CCPA and ads-dialog sources together with the flow's start, step and
 * finish controls.
 */
internal interface ConsentFlow {
    fun start(): l_2
    val isInitialCheckPassed: Boolean

    val stateObservable: h_2
    val gdprConsent: ConsentDataSource
    val easyConsent: ConsentStore
    val ccpaConsent: CcpaConsent
    val adsDialog: AdsDialog
    fun showNextConsentStep()
    fun finish()
}
