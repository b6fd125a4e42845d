/*
 * Hands out retry delays from a list in order, staying on the last one, behind a lock. The
 * position goes back to the start when the connection observer reports true after its first value,
 * or when the app state emits 101.
 */
package app.mirevel

import app.network2.NetworkClient as AppStateMonitor
import app.state.AdsStateProvider as AppTracker
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class RetryStrategyImpl(
    private var strategy: List<Long>,
    clock: AppStateMonitor,
    appTracker: AppTracker
) : RetryStrategy {

    private val lock = ReentrantLock()

    private var index = 0

    init {
        if (strategy.isEmpty()) throw IllegalArgumentException("Retry Strategy can't be empty")

        clock.observeConnectionState().skip(1L).filter(BooleanIdentity)
            .subscribe({ reset() }, {})

        appTracker.observeState(true).filter(ResponseCodeIs101)
            .subscribe({ reset() }, {})
    }

    override fun setStrategy(value: List<Long>) {
        if (this.strategy == value) return
        lock.withLock {
            // At index 2 of [1000, 2000, 4000], a new [1000, 3000, 5000] moves to the first delay
            // at or above 4000, 5000 at index 2, while [1000, 2000] falls back to its last entry,
            // index 1; index 0 stays 0.
            val newIndex = if (index == 0) 0 else value.indexOf(strategy[index])
            val correctIndex = if (newIndex < 0) {
                val firstLargerThanCurrent = value.firstOrNull { it >= strategy[index] }
                value.indexOf(firstLargerThanCurrent ?: value.last())
            } else {
                newIndex
            }
            index = correctIndex
            strategy = value
        }
    }

    override fun reset() {
        lock.withLock {
            index = 0
        }
    }

    override fun nextDelay(): Long {
        lock.withLock {
            val delay = strategy[index]
            // With [1, 2, 4], successive calls return 1, 2, 4, 4 and so on.
            if (index + 1 < strategy.size) index++
            return delay
        }
    }

}
