/*
 * Pausable periodic timer that runs the callback on the main thread every 15 seconds, with the
 * first tick after leftDelay. leftDelay starts at 0, so the first start fires at once. stop
 * cancels the ticks and stores the time left until the next tick, so a later start resumes on the
 * same 15-second phase.
 */
package timer

import ads.log.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class RepeatingTimer(
    private val callback: () -> Unit
) : TimerControl {

    private var leftDelay: Long = 0
    private val period: Long = 15000L

    private var startTime: Long = 0

    private val isStarted: AtomicBoolean = AtomicBoolean(false)

    private var subscription: SerialDisposable = SerialDisposable()

    override fun start() {
        if (isStarted.compareAndSet(false, true)) {
            startTime = SystemClock.elapsedRealtime()

            Log.d { "Timer started. Left: $leftDelay" }

            // Ticks are timed on the computation scheduler and then delivered to the main thread
            // before the callback runs.
            val observable = Observable
                .interval(
                    leftDelay,
                    period,
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation()
                )
                .observeOn(AndroidSchedulers.mainThread())

            val disposable = observable.subscribe {
                Log.d { "Timer callback" }
                callback()
            }

            subscription.set(disposable)

        } else {
            Log.w { "Timer is already started" }
        }
    }

    override fun stop() {
        if (isStarted.compareAndSet(true, false)) {
            subscription.set(null)

            // This is measured from the last start, not from the last tick.
            val elapsed = SystemClock.elapsedRealtime() - startTime
            // Time left until the next tick, keeping the period's phase
            leftDelay = if (elapsed < leftDelay) {
                // Example: with leftDelay at 4000 and a stop after 1500, the next start waits
                // 2500.
                leftDelay - elapsed
            } else {
                // Example: with leftDelay at 0 and a stop after 20000, the wait is 15000 - 20000 %
                // 15000 = 10000; an exact multiple of the period gives a full 15000.
                period - (elapsed - leftDelay) % period
            }

            Log.d { "Timer stopped. Left: $leftDelay" }
        } else {
            Log.w { "Timer is not started, can't stop" }
        }
    }
}
