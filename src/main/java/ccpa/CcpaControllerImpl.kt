/*
 * Keeps CCPA consent in CcpaSettings preferences: region updates set whether CCPA applies,
 * setCcpaString stores the privacy string, and both writes are followed by notifyChanged so
 * listeners see the change.
 */
package ccpa

import consent2.BaseConsentStatus as BaseConsentStore
import app.consent4.ConsentManager as ConsentDependencies
import time.Clock
import io.reactivex.rxkotlin.subscribeBy

internal class CcpaControllerImpl(
    val settings: CcpaSettings,
    dependencies: ConsentDependencies,
    configManager: Clock
) : BaseConsentStore<CcpaStatus>(settings, configManager), CcpaController {

    init {
        // Listen to region updates to track whether CCPA applies.
        dependencies.regionObservable.subscribeBy(onNext = CcpaRegionListener(this))
    }

    /**
     * Reports the stored applies flag, not the stored CcpaStatus.
     */
    override val isGiven: Boolean
        get() = settings.applies().get()

    override fun setCcpaString(ccpaString: String) {
        settings.ccpaString().set(ccpaString)
        notifyChanged()
    }

    override fun getCcpaString(): String = settings.ccpaString().get()

}
