/*
 * Reads the main thread's stack from the debounce's thread and reports it with the fixed timeout,
 * not the measured stall.
 */
package app.anr

import android.os.Looper

internal class StackSampler(val watchdog: AnrWatchdog) : (Unit) -> AnrReport {
    override fun invoke(u: Unit): AnrReport {
        val looper = Looper.getMainLooper()
        val mainThread = looper.thread
        val stackTraceElements = mainThread.stackTrace

        return AnrReport(watchdog.timeoutMillis, stackTraceElements)
    }
}
