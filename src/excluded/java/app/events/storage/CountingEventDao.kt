/*
 * Wraps an EventDao so that each write also updates a shared event counter, whose value
 * observeCount exposes. Inserts and batch deletes change the counter by a known amount.
 * deleteOlderThan and vacuum ask the counter to resync instead, and deleteAll resets it. Reads and
 * update pass straight through to the DAO.
 */
package app.events.storage

import app.events.db.EventDbo
import qs.n_2

/**
 * Wraps an [EventDao] to keep [EventCounter] in sync after every mutation.
 */
internal class CountingEventDao(
    private val dao: EventDao,
    counter: EventCounterImpl
) : ObservableEventDao {

    private val counter: EventCounter = counter

    override fun insert(event: EventDbo) {
        // Store a copy of the event
        dao.insert(event.copy())
        // The counter changes only after the insert returns, so an insert that throws leaves the
        // count as it was.
        counter.adjustCount(+1)
    }

    override fun insertAndGetId(event: EventDbo): Long {
        val id = dao.insertAndGetId(event)
        // Only update the counter if the event is not immediate
        if (!event.isImmediate) {
            counter.adjustCount(+1)
        }
        return id
    }
    override fun getBatch(limit: Int): List<EventDbo> = dao.getBatch(limit)

    override fun deleteBatch(events: List<EventDbo>) {
        dao.deleteBatch(events)
        // Decrements by the number of events passed in, so an empty list changes nothing.
        counter.adjustCount(-events.size)
    }

    override fun deleteOlderThan(timestamp: Long): Int {
        val deleted = dao.deleteOlderThan(timestamp)
        counter.syncCount()
        return deleted
    }

    override fun getById(id: Long): EventDbo? = dao.getById(id)
    override fun update(event: EventDbo) = dao.update(event)
    /**
     * Reads the count from the wrapped DAO, while observeCount reads it from the counter.
     */
    override fun count(): Long = dao.count()
    override fun observeCount(): n_2<Long> = counter.getCount()
    override fun deleteAll() {
        dao.deleteAll()
        counter.reset()
    }
    override fun vacuum() {
        dao.vacuum()
        counter.syncCount()
    }
}
