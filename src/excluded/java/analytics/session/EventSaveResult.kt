package analytics.session

import ets.EtsEvent

internal class EventSaveResult(private val owner: EventHub, private val event: EtsEvent) : (Long) -> Unit {
    /**
     * Event got saved in db (query succeeded). Immediate events are passed on with their id.
     */
    override fun invoke(p1: Long) {
        // Only immediate events are sent at once, using the id returned by the save.
        if (event.isImmediate) {
            owner.eventSender.send(p1)
        }
    }
}
