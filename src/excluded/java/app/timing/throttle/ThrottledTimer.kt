/*
 * Recomputes how much of a repeating interval remains when the timer resumes, measured with
 * elapsed realtime since lastResumeTime.
 */
package app.timing.throttle

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicBoolean
import jq.d_2

internal class ThrottledTimer(
    private val interval: Long,
    val onTick: () -> Unit,
    val onStop: () -> Unit,
) {

    private var remainingTime = interval
    private var lastResumeTime: Long = 0
    private var scheduler = d_2()
    private val resumeScheduled = AtomicBoolean(false)

    fun resume() {
        // Only one caller acts per scheduled resume; if the flag is false, nothing changes.
        if (resumeScheduled.compareAndSet(true, false)) {
            scheduler.a(null)
            val elapsedTime = SystemClock.elapsedRealtime() - lastResumeTime
            // Past the deadline, time wraps into the current interval: interval 1000, remaining
            // 300 and elapsed 1800 give 1000 - (1500 % 1000) = 500.
            if (elapsedTime >= remainingTime) {
                remainingTime =
                    interval - ((elapsedTime - remainingTime) % interval)
            } else {
                remainingTime -= elapsedTime
            }
        }
    }

}
