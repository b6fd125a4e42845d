package app.mirevel

interface RetryStrategy {

    fun setStrategy(strategy: List<Long>)
    fun reset()
    /**
     * Each call advances one step, then keeps returning the last entry.
     */
    fun nextDelay(): Long

}
