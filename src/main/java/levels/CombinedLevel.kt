/*
 * Joins two parts into one LevelCounter: attempt goes to the preference-backed AttemptLevelImpl,
 * while increment and count go to the in-memory VolatileCounter.
 */
package levels

internal class CombinedLevel(attemptLevel: AttemptLevelImpl, counter: VolatileCounter) : LevelCounter {

    private val attempts: AttemptLevel
    private val progress: Progress

    init {
        attempts = attemptLevel
        progress = counter
    }

    override var attempt: Int
        get() = attempts.attempt
        set(value) {
            attempts.attempt = value
        }

    override fun increment() {
        progress.increment()
    }

    override val count: Int get() = progress.count
}
