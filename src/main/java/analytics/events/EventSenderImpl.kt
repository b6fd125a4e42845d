/*
 * Copies the parameters into an Event2.EventBuilder and passes that builder to the ParamProvider's
 * onResult. It then builds the event and hands it to the EventConsumer through accept.
 */
package analytics.events

import java.util.LinkedHashMap

import app.analytics2.ParamProvider
import app.analytics7.EventConsumer
import app.event.Event2
import callbacks.ResultListener

/**
 * Sends server events through EventConsumer.
 */
internal class EventSenderImpl(
    private val analytics: EventConsumer,
    paramProvider: ParamProvider,
) : EventSender {

    private val eventSink: ResultListener = paramProvider

    override fun sendEvent(name: String, params: LinkedHashMap<String, String>) {
        val event = createEvent(name, params)

        eventSink.onResult(event)

        event.toEvent().accept(analytics)
    }

    private fun createEvent(name: String, params: LinkedHashMap<String, String>): Event2.EventBuilder {
        val event = Event2.EventBuilder(name)
        for (entry in params.entries) {
            val key = entry.key
            // A "name" parameter is skipped, so {name=x, id=7} adds only id=7; note that addValue
            // takes the value before the key.
            if (key != "name") {
                val value = entry.value
                event.addValue(value, key)
            }
        }

        return event
    }
}
