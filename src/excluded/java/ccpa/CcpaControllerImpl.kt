package ccpa

import androidx.activity.r_2
import app.consent3.BaseConsentStore
import consent.ConsentDependencies
import io.reactivex.rxkotlin.subscribeBy

internal class CcpaControllerImpl(
    val settings: CcpaSettings,
    dependencies: ConsentDependencies,
    configManager: r_2
) : BaseConsentStore<CcpaStatus>(settings, configManager), CcpaController {

    init {
        // Listen to region updates to track whether CCPA applies.
        dependencies.regionObservable.subscribeBy(onNext = CcpaRegionListener(this))
    }

    /**
     * Reports whether CCPA applies, not whether a consent string was saved.
     */
    override val isStored: Boolean
        get() = settings.applies().get()

    override fun setCcpaString(ccpaString: String) {
        settings.ccpaString().set(ccpaString)
        // Notified after the write so listeners read the new string.
        notifyChanged()
    }

    override fun getCcpaString(): String = settings.ccpaString().get()

}
