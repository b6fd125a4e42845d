/*
 * Storage operations for event rows. insertEvent returns a Long, loadEvents is capped by
 * limitCount and may return null, and deleteEvent by id returns an Int.
 */
package app.events.storage

import app.events.model.EventModel

internal interface EventDao {
    fun insertEvent(event: EventModel): Long
    fun countEvents(): Long
    fun getEvent(rowId: Long): EventModel

    fun loadEvents(limitCount: Int): MutableList<EventModel>?
    fun deleteEvents(events: List<EventModel>)
    fun deleteEvent(eventId: Long): Int
    fun deleteAllEvents()
    fun clearEvents()

    fun replaceEvent(event: EventModel)
    fun deleteEvent(event: EventModel)
}
