/*
 * Pairs an event's name, params and timestamp with its delivery settings from EventInfo, and
 * delegates each call to one of the two. A consumer receives the pair as one object.
 */
package app.event

import android.os.Bundle
import app.analytics7.EventConsumer

class CompositeEvent(val event: Event2, val eventInfo: EventInfo) : Event2,
    EventInfo {
    /**
     * Hands the whole pair to the consumer, so it sees both the params and the delivery settings.
     */
    override fun accept(consumer: EventConsumer) = consumer.track(this)
    /**
     * Counts the keys in the wrapped event's Bundle.
     */
    override fun hasData(): Boolean = getData().size() > 0
    override fun getData(): Bundle = event.getData()
    override fun getName(): String = event.getName()
    override fun getTimestamp(): Long = event.getTimestamp()

    override fun toString(): String {
        return "CustomEvent(event=$event, eventInfo=$eventInfo)"
    }

    /**
     * Collects params in its Bundle alongside the services, token and flags; every add call
     * returns the builder itself through build().
     */
    class CompositeEventBuilder(val name: String): AttributeBuilder<CompositeEventBuilder>(Bundle()) {
        val services = mutableSetOf<String>()
        var adjustToken: String? = null
        var gdprEvent = false
        var immediate = false

        override fun build(): CompositeEventBuilder {
            return this
        }
    }

    /**
     * A GDPR event (GDPR column "1") may go out before consent; every other event waits for it.
     */
    fun isValid(): Boolean = isGdprEvent()

    override fun isImmediate(): Boolean = eventInfo.isImmediate()

    override fun getAdjustToken(): String? = eventInfo.getAdjustToken()

    override fun isGdprEvent(): Boolean = eventInfo.isGdprEvent()

    /**
     * Equal when both wrapped parts are equal; hashCode below mixes the same two parts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeEvent) return false

        if (event != other.event) return false
        if (eventInfo != other.eventInfo) return false

        return true
    }

    override fun hasAdjustToken(): Boolean {
        return eventInfo.hasAdjustToken()
    }

    override fun getServices(): Set<String> {
        return eventInfo.getServices()
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + eventInfo.hashCode()
        return result
    }

}
