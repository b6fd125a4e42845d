/*
 * Posts the answer task to the main thread on every timer tick.
 */
package app.anr

internal class WatchdogTick(val watchdog: AnrWatchdog) : (Long) -> Unit {
    override fun invoke(t: Long) {
        watchdog.mainHandler.post(watchdog.tickTask)
    }
}
