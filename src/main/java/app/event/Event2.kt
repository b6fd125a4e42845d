package app.event

import android.os.Bundle
import app.analytics7.EventConsumer

interface Event2 {
    fun accept(consumer: EventConsumer)
    fun hasData(): Boolean
    fun getData(): Bundle
    fun getName(): String
    fun getTimestamp(): Long

    companion object {
        const val DEFAULT_VALUE = 0
    }

    class EventBuilder(val name: String): AttributeBuilder<EventBuilder>(Bundle()){
        override fun build(): EventBuilder = this

        fun toEvent(): SimpleEvent {
            // The builder's bundle is passed on without a copy, so later adds also change the
            // built event.
            return SimpleEvent(name, bundle)
        }

        /** Sends the built event to [consumer]. */
        fun send(consumer: EventConsumer) = toEvent().accept(consumer)
    }
}
