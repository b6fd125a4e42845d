/*
 * Watches the main thread: on subscribe, a timer posts a task to the main thread every 500 ms, and
 * each run of that task emits a signal. A 5000 ms debounce on the signals stays silent while they
 * keep coming. Once the main thread stops running the tasks, the last signal comes through and is
 * turned into a report of the main thread's current stack.
 */
package app.anr

import android.os.Debug
import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal class AnrWatchdog : ObservableOnSubscribe<AnrReport>, Disposable {
    val timeoutMillis: Long = 5_000
    /**
     * One tenth of the timeout, so 500 ms, giving about ten answers per timeout window.
     */
    val intervalMillis: Long = timeoutMillis / 10

    val signals = PublishSubject.create<Unit>()
    val disposables = CompositeDisposable()
    val mainHandler = Handler(Looper.getMainLooper())
    // The main thread's answer to a tick.
    val tickTask = Runnable { signals.onNext(Unit) }

    override fun subscribe(emitter: ObservableEmitter<AnrReport>) {
        // Disposing the subscriber's side disposes both inner subscriptions through dispose().
        emitter.setDisposable(this)

        // With a debugger attached or awaited, nothing is started and no report is ever emitted.
        val debugging = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

        if (!debugging) {
            // Periodically posts tickTask to the main thread
            val tickEvfn = intervalMillis
                .let {
                    val timeunit = TimeUnit.MILLISECONDS
                    val scheduler = Schedulers.computation()

                    Observable.interval(it, it, timeunit, scheduler)
                }.subscribe(WatchdogTick(this))

            disposables.add(tickEvfn)

            // An answer followed by none for the timeout gives a report, with the main thread's stack at that time.
            val timeouted = signals
                .debounce(timeoutMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map(StackSampler(this))
                .subscribe(AnrEmitter(emitter))

            disposables.add(timeouted)
        }
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun isDisposed(): Boolean {
        return false
    }
}
