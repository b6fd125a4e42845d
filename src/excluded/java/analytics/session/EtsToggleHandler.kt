/*
 * Switches event saving on or off. When enabled, it saves every event that consentStore emits
 * through EventSaveMapper and keeps that subscription in listeners. When disabled, it clears
 * listeners and runs EtsDisabledAction on the io scheduler.
 */
package analytics.session

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.core.EtsCompleteAction

internal class EtsToggleHandler(private val owner: EventHub) : (Boolean) -> Unit {
    /**
     * Toggles ETS event saving based on [isEnabled]
     */
    override fun invoke(isEnabled: Boolean) {
        owner.run {
            when {
                isEnabled -> {
                    val eventSaving = consentStore
                        .flatMapCompletable(EventSaveMapper(owner))
                        .subscribe()
                    listeners.set(eventSaving)
                }
                else -> {
                    listeners.set(null)
                    // Because doOnError comes before onErrorComplete, a failing disable action is
                    // logged but never reaches subscribe as an error.
                    Completable.fromAction(EtsDisabledAction(owner, 0))
                        .subscribeOn(Schedulers.io())
                        .doOnComplete(EtsCompleteAction(owner, 1))
                        .doOnError(ErrorLogAction(owner))
                        .onErrorComplete()
                        .subscribe()
                }
            }
        }
    }
}
