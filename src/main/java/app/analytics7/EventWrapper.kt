/*
 * Pairs an event with the config stored under its name. Without one, a composite event passes
 * through as is, and any other event serves as its own info. The enable filter lets such an event
 * through only when it is an EventInfo.
 */
package app.analytics7

import app.event.CompositeEvent
import app.event.Event2
import app.event.EventInfo

internal class EventWrapper(private val owner: AnalyticsService) : (Event2) -> CompositeEvent {
    override fun invoke(event: Event2): CompositeEvent {
        val name = event.getName()
        val config = owner.configStore.config.eventConfigs[name]
        return if (config != null) {
            CompositeEvent(event, config)
        } else if (event is CompositeEvent) {
            event
        } else {
            CompositeEvent(event, event as EventInfo)
        }
    }
}
