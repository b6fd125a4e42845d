/*
 * Starts the background consent and privacy chains while the view model is being built. Each chain
 * is subscribed on the computation scheduler, and the value returned by subscribe is not kept.
 * Consent and privacy each get a one-shot event wait, but only while their state is UNKNOWN, plus
 * a config reload chained on configRequests. A combined stream of vendor lists and trigger
 * emissions feeds ConsentUpdater.
 */
package consent4

import app.ConsentTrigger
import config.DefaultSettingsStorage
import config.SettingsStorage
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import privacy.PrivacySettings
import privacy.PrivacySettingsManager
import privacy.PrivacySettingsState
import tracking.ConsentTracker
import tracking.DefaultConsentTracker
import vendors.DefaultVendorConsentFactory
import vendors.VendorConsentFactory

class ConsentViewModel(
    trigger: ConsentTrigger,
    controller: ConsentManager,
    settings: PrivacySettingsManager
) {
    val controller: ConsentController = controller
    val settings: PrivacySettings = settings
    /**
     * These are fixed defaults rather than constructor arguments, so every view model uses the
     * same ones.
     */
    val consentStore: VendorConsentFactory = DefaultVendorConsentFactory
    val storage: SettingsStorage = DefaultSettingsStorage
    val analytics: ConsentTracker = DefaultConsentTracker

    init {
        val scheduler = Schedulers.computation()

        // The check runs once, at construction; firstOrError then takes one matching event and
        // ends the chain.
        if (controller.state == ConsentState.UNKNOWN)
            controller.events
                .filter(ConsentEventFilter(this))
                .firstOrError()
                .flatMap(ConsentEventMapper(this))
                .doOnSuccess(ConsentEventHandler(this))
                .subscribeOn(scheduler)
                .subscribe()

        // The combined stream emits again whenever either source emits, but only after both have
        // emitted once; repeated equal vendor-list values are dropped before the combine.
        Observable.combineLatest(
            toVendorListStream(controller.vendorListSource.observe().flatMap(ConsentStateFlowFactory(this)))
                .distinctUntilChanged(),
            trigger.observe(),
            ConsentPairCombiner
        )
            .filter(PresentVendorListFilter)
            .map(ResultExtractor)
            .doOnNext(ConsentUpdater(this))
            .subscribeOn(scheduler)
            .subscribe()

        // A successful load result goes to ConfigLoadedHandler.
        controller.configRequests.next()
            .flatMap(ConfigRefresher(this))
            .doOnSuccess(ConfigLoadedHandler(this))
            .subscribeOn(scheduler)
            .subscribe()

        if (settings.state == PrivacySettingsState.UNKNOWN)
            settings.events
                .filter(PrivacyEventFilter(this))
                .firstOrError()
                .doOnSuccess(PrivacyEventHandler(this))
                .subscribeOn(scheduler)
                .subscribe()

        // Privacy counterpart of the consent config reload above.
        settings.configRequests.next()
            .flatMap(PrivacyConfigRefresher(this))
            .doOnSuccess(PrivacyConfigHandler(this))
            .subscribeOn(scheduler)
            .subscribe()
    }
}
