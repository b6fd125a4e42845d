package app.attempts

/**
 * Attempts settings store.
 */
interface AttemptSettings {

    /**
     * The stored number of level attempts.
     */
    var levelAttempts: Int
}
