package app.mirevel

interface RetryStrategy {

    fun setStrategy(strategy: List<Long>)
    fun reset()
    /**
     * Each call advances one step, then keeps returning the last entry.
     */
    fun nextDelay(): Long

    /** [nextDelay], under the name that the full-screen controllers read the wait before a retry by. */
    fun delayMillis(): Long = nextDelay()

    /** [setStrategy], under the name that the config updates give the waits by. */
    fun update(strategy: List<Long>) = setStrategy(strategy)

}
