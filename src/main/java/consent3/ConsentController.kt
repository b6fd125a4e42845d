/*
 * Links the repository to three RxJava pipelines as soon as it is built. All of them run on the
 * computation scheduler, and their errors are handed to empty callbacks. Each pipeline passes its
 * results to a handler that reads and writes the same store through this controller. The pipelines
 * are set up only after the store and both mappers are assigned, because the handlers read them
 * through this.
 */
package consent3

import valtetia.PartnerConsentResolver
import valtetia.PartnerConsentMapper
import app.vendorlist.VendorStateMapper
import app.vendorlist.VendorStateSource
import io.reactivex.schedulers.Schedulers

/**
 * Represents class responsible to control consent settings
 * and synchronize changes with local data source
 */
internal class ConsentController(
    repo: ConsentRepository
) {

    val store: ConsentDataSource = repo
    val vendorMapper: VendorStateSource = VendorStateMapper
    val adsPartnerMapper: PartnerConsentResolver = PartnerConsentMapper

    init {
        val currentState = store.state
        val scheduler = Schedulers.computation()

        // consent not decided yet: once it becomes accepted without vendor info, accept all
        if (currentState == ConsentStatus.UNKNOWN) {
            // Only the first status change that matches is taken. If the stream ends without one,
            // the error goes to the empty callback.
            val acceptedWithoutState = repo.stateChanges.filter(IsAcceptedWithoutStateFunction(this)).firstOrError()
            acceptedWithoutState.flatMap(ConsentStreamFactory(this)).doOnSuccess(AcceptAllHandler(this))
                .subscribeOn(scheduler)
                .subscribe({}, {})
        }

        val vendorListStates = repo.vendorListTrigger.events().flatMapSingle(StateObservableFactory(this))
            .distinctUntilChanged()
        // Each trigger event loads the vendor list again, and consecutive equal results are
        // skipped. After an error, retry subscribes again so later events are still handled.
        vendorListStates.doOnNext(ApplyStateHandler(this))
            .retry()
            .subscribeOn(scheduler)
            .subscribe({}, {})

        // Each emission is mapped to the store's current partner list, which is then passed to the
        // partner handler.
        val partnerLists = repo.partnerListTrigger.stream().map(VendorListSupplier(this))
        partnerLists.doOnSuccess(AdsPartnerListHandler(this)).subscribeOn(scheduler)
            .subscribe({}, {})

    }

}
