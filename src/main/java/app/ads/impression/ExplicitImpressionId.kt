/*
 * Wraps a caller-given id string as an impression id that reports only that string under
 * impression_id, with no attempt count.
 */
package app.ads.impression

import app.event.Event2.EventBuilder

internal class ExplicitImpressionId(
    override val id: String
) : ImpressionId {

    override fun incrementAttempts() {
        // attempts are not tracked
    }

    override fun onResult(builder: EventBuilder) {
        builder.addValue(id, "impression_id")
    }

    /**
     * Two instances are equal exactly when their id strings match, which keeps equals consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExplicitImpressionId) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "id=$id"
    }
}
