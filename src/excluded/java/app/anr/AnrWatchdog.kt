package app.anr

import android.os.Debug
import android.os.Handler
import android.os.Looper
import hq.n_2
import hq.p_2
import ir.d_2
import jq.a_2
import jq.b_2
import sq.c_2
import sq.t_2
import java.util.concurrent.TimeUnit

internal class AnrWatchdog : p_2<AnrReport>, b_2 {
    val timeoutMillis: Long = 5_000
    /**
     * One tenth of the timeout: 500 ms with the 5,000 ms timeout.
     */
    val intervalMillis: Long = timeoutMillis / 10

    val signals = d_2<Unit>()
    val disposables = a_2()
    val mainHandler = Handler(Looper.getMainLooper())
    val tickTask = DispatchRunnable(this, 0)

    override fun a(emitter: vq.d_2.a_2<AnrReport>) {
        nq.c_2.h(emitter, this)

        // Skipped while a debugger is attached or awaited, since breakpoints stall the main
        // thread.
        val debugging = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

        if (!debugging) {
            // Periodically posts tickTask to the main thread
            val tickEvfn = intervalMillis
                .let {
                    val timeunit = TimeUnit.MILLISECONDS
                    val scheduler = hr.a_2.b

                    n_2.p(it, it, timeunit, scheduler)
                }.y(WatchdogTick(this))

            disposables.b(tickEvfn)

            val repsond = signals.E(1)

            val timeouted = t_2(
                c_2(
                    repsond,
                    timeoutMillis,
                    TimeUnit.MILLISECONDS,
                    hr.a_2.b ?: throw NullPointerException("scheduler is null")
                ),
                StackSampler(this)
            )
                .h(
                    AnrEmitter(emitter),
                    oq.a_2.e,
                    oq.a_2.c
                )

            disposables.b(timeouted)
        }
    }

    override fun dispose() {
        disposables.dispose()
    }

    /**
     * Always reports not disposed, even after dispose() has run.
     */
    override fun f(): Boolean {
        return false
    }
}
