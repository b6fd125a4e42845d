/*
 * Reports an A/B group to the global tracker: it builds an "ab_waterfall" event, adds the group
 * with "type", and sends it through accept.
 */
package app.abtest

import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.event.Event2

internal class AbGroupEventReporter(analytics: GlobalEventTracker) : AbGroupReporter {

    private val analytics: EventConsumer = analytics


    override fun reportGroup(group: String) {
        Event2.EventBuilder("ab_waterfall")
           .addValue(group, "type")
            .toEvent()
            .accept(analytics)
    }

}
