/*
 * Wraps a plain string as an impression id. Attempts are not counted, and only the string reaches
 * analytics.
 */
package app.impression

import com.lorrafen.analytics.event.AnalyticsEvent

/**
 * String-based impression id.
 */
data class StringImpressionId(
    private val impressionId: String
) : ImpressionId {
    override val id: String
        get() = impressionId

    override fun incrementAttempts() {
        // noop
    }

    override fun fillParams(eventBuilder: AnalyticsEvent.Builder) {
        // Written under the "impression_id" key.
        eventBuilder.putString(
            value = impressionId,
            key = "impression_id"
        )
    }

    /**
     * Prints only "id=" and the value.
     */
    override fun toString(): String {
        return "id=$impressionId"
    }
}
