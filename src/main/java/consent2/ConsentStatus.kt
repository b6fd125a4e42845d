package consent2

import io.reactivex.subjects.PublishSubject

/**
 * changes emits once for each setState call.
 */
interface ConsentStatus<ConsentState : ConsentValue> {
    val lastModifiedTimestamp: Long
    val isGiven: Boolean
    val state: ConsentState
    val changes: PublishSubject<*>

    fun setState(state: ConsentState)

    /** The state's changes, as the consent sync follows them. */
    fun observeState(): io.reactivex.Observable<Unit> = changes.map { }

    /** When the state last changed. */
    fun timestamp(): Long = lastModifiedTimestamp
}
