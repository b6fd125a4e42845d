package timer

/**
 * A timer that can be paused with stop() and resumed with start().
 */
internal interface TimerControl {
    fun start()
    fun stop()
}
