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
}
