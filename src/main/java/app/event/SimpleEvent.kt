/*
 * A named event with a Bundle of params and a creation time; equality and hashing use only the
 * name and params.
 */
package app.event

import android.os.Bundle
import app.analytics7.EventConsumer

class SimpleEvent(private val name: String, private val data: Bundle) : Event2 {

    /** An event without params. */
    constructor(name: String) : this(name, Bundle())

    /**
     * Stamped at construction, so two equal events can still carry different times.
     */
    private val timestampMillis = System.currentTimeMillis()

    override fun accept(consumer: EventConsumer) {
        consumer.track(this)
    }

    /**
     * True once the Bundle holds at least one key.
     */
    override fun hasData(): Boolean = data.size() > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleEvent) return false

        if (name != other.name) return false
        if (data != other.data) return false

        return true
    }

    override fun getData(): Bundle = data
    override fun getName(): String = name
    override fun getTimestamp(): Long = timestampMillis

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventImpl(name=$name, data=$data)"
    }

}
