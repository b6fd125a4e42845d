/*
 * Keeps an in-memory event count in a BehaviorSubject seeded with 0. The count is loaded from the
 * DAO once on an IO thread at construction. After that, callers adjust it by deltas, and it is
 * re-read from storage only when a delta would push it below zero. Every method that writes to the
 * subject is synchronized on the instance.
 */
package app.events.storage

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

internal class EventCounterImpl constructor(
    private val dao: EventDao,
) : EventCounter {

    private val count: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)

    /**
     * Runs in the background so construction never waits for the database query.
     */
    init {
        Completable.fromAction {
            refreshCount()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    @Synchronized
    override fun refreshCount() {
        val countFromDb = dao.countEvents()
        count.onNext(countFromDb)
    }

    @Synchronized
    override fun addCount(i: Int) {
        // value is never null because the subject was created with a default. For example, 2 +
        // (-5) = -3 fails the check, so the real count is reloaded.
        val curCount = count.value!! + i.toLong()
        if (curCount >= 0) {
            count.onNext(curCount)
        } else {
            refreshCount()
        }
    }

    override fun observeCount(): BehaviorSubject<Long> {
        return count
    }

    @Synchronized
    override fun reset() {
        count.onNext(0L)
    }

}
