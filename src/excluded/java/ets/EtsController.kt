/*
 * Stores events in an observable store and hands batches or single events to the decider, which
 * returns a delay. The enabled flag follows consent preferences until the status flow emits; the
 * store is then vacuumed.
 */
package ets

import app.consent2.ConsentManager
import decider.EventDecider
import decider.EventDeciderImpl
import io.reactivex.rxjava3.core.Observable
import log.ModuleBase
import mapping.EventMapper
import mapping.EventMapperImpl
import app.events.storage.CountingEventDao
import app.events.storage.ObservableEventDao
import java.util.concurrent.atomic.AtomicBoolean

class EtsController(
    countingStorage: CountingEventDao,
    eventMapper: EventMapperImpl,
    eventDecider: EventDeciderImpl,
    consentManager: ConsentManager,
    private val logger: ModuleBase
) : EtsSender, EtsCounter, EtsControl, EtsDataSource {

    private val storage: ObservableEventDao = countingStorage
    private val mapper: EventMapper = eventMapper
    private val decider: EventDecider = eventDecider
    /**
     * Starts false, so resolveDelay and flushEvent give -1 until a preference value arrives.
     */
    internal val enabled: AtomicBoolean = AtomicBoolean(false)

    init {
        consentManager.preferencesFlow
            .takeUntil(consentManager.statusFlow.toObservable<Any>())
            .doOnComplete { reset() }
            .subscribe(ToggleEnabledAction(this))
    }

    override fun start() {
        storage.deleteAll()
    }

    override fun countSince(timestamp: Long): Int {
        // Returns whatever deleteOlderThan reports for the timestamp.
        return storage.deleteOlderThan(timestamp)
    }

    override fun observeTimestamps(): Observable<Long> {
        return storage.observeCount()
    }

    override fun resolveDelay(batchSize: Int): Int {
        if (!enabled.get()) {
            return -1
        }

        val events = storage.getBatch(batchSize)
        if (events.isEmpty()) {
            // An empty store gives a fixed delay of 5.
            return 5
        }

        val delay = decider.processBatch(events)
        // Only a zero delay removes the batch from storage.
        if(delay == 0) {
            storage.deleteBatch(events)
        }

        val itemCount = events.size
        // A zero delay on a short batch gives 5: with batchSize 10 and 4 events, the 4 are deleted
        // and 5 is returned; a full batch of 10 returns 0.
        val actualDelay = if (delay == 0 && itemCount < batchSize){
            5
        } else {
            delay
        }

        return actualDelay
    }

    override fun send(event: EtsEvent): Long {
        val dbo = mapper.toDbo(event)
        return storage.insertAndGetId(dbo)
    }

    override fun flushEvent(id: Long): Int {
        val dbo = storage.getById(id)
        // Events that are not immediate are left for the batch path and give -1.
        if (!dbo.isImmediate) {
            return -1
        }

        val delay = if (enabled.get()) decider.process(dbo) else -1
        // A zero delay updates the stored row; any other result, including -1 when disabled,
        // inserts a copy of it.
        if (delay == 0) {
            storage.update(dbo)
        } else {
            val newDbo = dbo.copy()
            storage.insert(newDbo)
        }

        return delay
    }

    fun reset() {
        storage.vacuum()
    }

}
