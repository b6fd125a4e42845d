/*
 * Forwards count and increment calls to the counter, and level attempt reads and writes to the
 * settings store. It holds no state of its own, so the two numbers stay independent.
 */
package app.attempts

/**
 * Combined [AttemptTracker] that consists of [AttemptCounter] and [AttemptSettings].
 */
class CombinedAttemptTracker(
    private val levelStore: AttemptSettings,
    private val attemptCounter: AttemptCounter
) : AttemptTracker {

    override val attempts: Int
        get() = attemptCounter.attempts

    override fun incrementAttempts() {
        attemptCounter.incrementAttempts()
    }

    override var levelAttempts: Int
        get() = levelStore.levelAttempts
        set(value) {
            levelStore.levelAttempts = value
        }
}
