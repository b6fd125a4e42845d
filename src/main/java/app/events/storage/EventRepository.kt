/*
 * Forwards every storage call to the DAO and keeps the shared EventCounter in step with the
 * writes. Clearing resets the counter to zero, deleting by id or deleting everything re-reads the
 * real count, and inserts, replacements and batch deletes adjust the count by a delta. countFlow
 * exposes the counter's subject, so observers get the current value at once.
 */
package app.events.storage

import app.events.model.EventModel

internal class EventRepository constructor(private val dao: EventDao, counter: EventCounterImpl) : ReactiveEventDao {
    /**
     * Typed as the interface, although the constructor requires the concrete implementation.
     */
    val counter: EventCounter = counter

    override fun clearEvents() {
        dao.clearEvents()
        counter.reset()
    }

    override fun deleteEvent(eventId: Long): Int {
        return (dao.deleteEvent(eventId)).also {
            counter.refreshCount()
        }
    }

    override fun deleteEvent(event: EventModel) {
        dao.deleteEvent(event)
    }

    override fun deleteAllEvents() {
        dao.deleteAllEvents()
        counter.refreshCount()
    }

    override fun insertEvent(event: EventModel): Long {
        // Events flagged excludedFromCount are stored but do not raise the count.
        return dao.insertEvent(event).also { insertedEventId ->
            if (!event.excludedFromCount) {
                counter.addCount(1)
            }
        }
    }

    override fun countFlow(): io.reactivex.Observable<Long> {
        return counter.observeCount()
    }

    override fun loadEvents(limitCount: Int): MutableList<EventModel>? {
        return dao.loadEvents(limitCount)
    }

    override fun deleteEvents(events: List<EventModel>) {
        dao.deleteEvents(events)
        // Subtracts the list size. If the result would fall below zero, the counter re-reads the
        // DAO instead.
        counter.addCount(-events.size)
    }

    override fun getEvent(rowId: Long): EventModel {
        return dao.getEvent(rowId)
    }

    /**
     * Queries storage directly and bypasses the cached counter value.
     */
    override fun countEvents(): Long {
        return dao.countEvents()
    }

    override fun replaceEvent(event: EventModel) {
        // The DAO receives a copy of the event, and the count then rises by one.
        dao.replaceEvent(event.copy())
        counter.addCount(1)
    }
}
