/*
 * Immutable revenue event whose creation time is stamped once; equality and hashing use the name,
 * params, amount and currency, but not that time.
 */
package app.event

import android.os.Bundle
import app.analytics7.EventConsumer

class RevenueEventData(
    private val name: String,
    private val data: Bundle,
    private val revenue: Double,
    private val currency: String
) : RevenueEvent {
    /**
     * Taken when the object is built, not when it is sent.
     */
    private val timestamp = System.currentTimeMillis()

    override fun accept(consumer: EventConsumer) {
        consumer.track(this)
    }

    override fun hasData(): Boolean = getData().size() > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RevenueEventData) return false

        if (name != other.name) return false
        if (data != other.data) return false
        // compareTo rather than ==, so NaN equals NaN and 0.0 differs from -0.0, matching
        // Double.hashCode below.
        if (revenue.compareTo(other.revenue) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    override fun getCurrency(): String = currency
    override fun getData(): Bundle = data
    override fun getName(): String = name
    override fun getRevenue(): Double = revenue
    override fun getTimestamp(): Long = timestamp

    /**
     * Uses the same four fields as equals, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + revenue.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "RevenueEventImpl(name=$name, data=$data, revenue=$revenue, currency=$currency)"
    }

}
