/*
 * Gives each instance a random UUID id and counts attempts, reporting both under impression_id and
 * attempts_count.
 */
package app.ads.impression

import app.event.Event2.EventBuilder
import java.util.UUID

internal class RandomImpressionId : ImpressionId {

    override val id = UUID.randomUUID().toString()

    private var attempts: Int = 0

    override fun incrementAttempts() {
        attempts++
    }

    override fun onResult(builder: EventBuilder) {
        builder.addValue(id, "impression_id")
        builder.addInt(attempts, "attempts_count")
    }

    override fun toString(): String {
        return "id=$id"
    }
}
