/*
 * Maps each event to a Completable that saves it on the io scheduler. The saved id goes to
 * EventSaveResult and any failure goes to EventSaveError.
 */
package analytics.session

import ets.EtsEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.FunctionReferenceImpl

internal class EventSaveMapper(owner: EventHub) : FunctionReferenceImpl(
    1,
    owner,
    EventHub::class.java,
    "saveEventCompletable",
    "saveEventCompletable(Lcom/lorrafen/analytics/ets/domain/EtsEvent;)Lio/reactivex/Completable;",
    0
), (EtsEvent) -> Completable {
    /**
     * Handles a new event being sent down the stream
     *
     * Returns a completable that saves the given event.
     */
    override fun invoke(p1: EtsEvent): Completable {
        val owner = receiver as EventHub
        // Since onErrorComplete follows doOnError, a failed save is logged and then completes
        // normally, so it does not end the flatMapCompletable stream in EtsToggleHandler.
        return Single.fromCallable(EventSaveCallable(owner, p1))
            .doOnSuccess(EventSaveResult(owner, p1))
            .doOnError(EventSaveError(owner, p1))
            .ignoreElement()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
    }
}
