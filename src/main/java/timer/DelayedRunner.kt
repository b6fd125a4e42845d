/*
 * One-shot pausable timer. start schedules the callback after the remaining delay, delivered on
 * the main thread. stop cancels the pending run and subtracts the elapsed time from that delay.
 * Once the callback has fired, or the runner is marked destroyed, start only logs a warning.
 */
package timer

import ads.log.Log
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class DelayedRunner(
    initialDelay: Long,
    private val log: Log,
    private val callback: () -> Unit
) : TimerControl {

    /**
     * Remaining delay in milliseconds, which shrinks on each stop: for example, 5000 started and
     * stopped after 2000 leaves 3000 for the next start.
     */
    private var delay = initialDelay
    private var startTime: Long = 0

    private val isStarted = AtomicBoolean(false)
    private val isDestroyed = AtomicBoolean(false)
    private val isFired = AtomicBoolean(false)

    /**
     * Setting a new disposable or null on a SerialDisposable disposes the previous one, so stop
     * cancels the pending timer.
     */
    private var subscription = SerialDisposable()
    override fun start() {
        if (isDestroyed.get() || isFired.get()) {
            log.w { "Timer destroyed" }
            return
        }
        // compareAndSet keeps a second start from scheduling a duplicate timer while one is
        // running.
        if (isStarted.compareAndSet(false, true)) {

            startTime = SystemClock.elapsedRealtime()

            log.d { "Timer started. Left: $delay" }

            val completable: Completable =
                Completable.timer(
                    delay,
                    TimeUnit.MILLISECONDS
                ).observeOn(AndroidSchedulers.mainThread())

            // isFired is set before the callback runs, so any later start is refused.
            val disposable = completable.subscribe { isFired.set(true); callback() }

            subscription.set(disposable)

        } else {
            log.w { "Timer is already started" }
        }
    }

    override fun stop() {
        if (isDestroyed.get()) {
            log.w { "Timer destroyed" }
            return
        }
        if (isStarted.compareAndSet(true, false)) {
            subscription.set(null)

            // elapsedRealtime counts time spent in device sleep and is unaffected by wall-clock
            // changes.
            val elapsed = SystemClock.elapsedRealtime() - startTime
            delay -= elapsed

            log.d { "Timer stopped. Left: $delay" }
        } else {
            log.w { "Timer is not started, can't stop" }
        }
    }
}
