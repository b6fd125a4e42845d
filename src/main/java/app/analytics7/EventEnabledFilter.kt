/*
 * Keeps an event whose name has an entry in the current event configs, or that is itself an
 * EventInfo; any other event is dropped before wrapping.
 */
package app.analytics7

import app.event.Event2
import app.event.EventInfo

internal class EventEnabledFilter(private val owner: AnalyticsService) : (Event2) -> Boolean {
    override fun invoke(event: Event2): Boolean {
        val name = event.getName()
        if (owner.configStore.config.eventConfigs.containsKey(name) || event is EventInfo) {
            return true
        }
        event.toString()
        return false
    }
}
