/*
 * Declares suspending storage operations for per-event count records, looked up by event id.
 */
package app.events.repository

import analytics.db.EventCountDbo

internal interface EventRepository {

    suspend fun save(event: EventCountDbo)

    suspend fun getByIds(eventIds: Set<String>): List<EventCountDbo>

    suspend fun clearAll()

    suspend fun countFor(eventId: String): Int

}
