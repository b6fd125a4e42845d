package app.attempts

/**
 * Attempts counter.
 */
interface AttemptCounter {

    /**
     * Returns the current number of attempts.
     */
    val attempts: Int

    /**
     * Increments the attempts counter.
     */
    fun incrementAttempts()
}
