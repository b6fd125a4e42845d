package adtracking

import io.reactivex.Observable

/** The limit-ad-tracking state as the consent sync reads it: its changes, and whether it is on. */
internal interface AdConsentState {
    val stateObservable: Observable<Boolean>

    fun isActive(): Boolean
}
