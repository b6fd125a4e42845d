/*
 * Each invocation runs the timer's onStop and then onTick, ignoring the Long argument.
 */
package app.timing.throttle

internal class TimerTickHandler(private val timer: ThrottledTimer) : Function1<Long, Unit> {

    override fun invoke(p1: Long) {
        timer.onStop()
        timer.onTick()
    }
}
