/*
 * Keeps one ImpressionId in memory, starting random. clear only increments the attempts on that
 * same id, while renew swaps in a fresh random id and logs the old and new ones.
 */
package app.install

import app.ads.impression.ImpressionId
import app.ads.impression.RandomImpressionId
import app.logging.LogRedirector

internal class IdStore internal constructor(
    private val log: LogRedirector
) : IdProvider {

    private var id: ImpressionId = RandomImpressionId()

    override fun getId(): ImpressionId {
        return id
    }

    override fun clear() {
        id.incrementAttempts()
    }

    override fun renew() {
        val newId = RandomImpressionId()
        log.d("Renewing id: $id -> $newId")
        id = newId
    }
}
