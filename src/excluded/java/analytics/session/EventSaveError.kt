package analytics.session

import ets.EtsEvent

/**
 * Does nothing. The saving chain then completes through onErrorComplete.
 */
internal class EventSaveError(private val owner: EventHub, private val event: EtsEvent) : (Throwable) -> Unit {
    /**
     * Called when an error occurs in saving operation
     */
    override fun invoke(error: Throwable) = Unit
}
