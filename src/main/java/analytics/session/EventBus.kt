package analytics.session

import ets.EtsEvent

/**
 * Contract for dispatching EtsEvents and for exposing a Subject of Long state values.
 */
interface EventBus {
    fun dispatch(event: EtsEvent)
    val state: io.reactivex.subjects.Subject<Long>
}
