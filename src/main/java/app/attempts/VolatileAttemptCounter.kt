package app.attempts

import logging.AdsLog

/**
 * [AttemptCounter] that stores values in volatile memory.
 */
class VolatileAttemptCounter : AttemptCounter {

    /**
     * Held in memory only, so each new instance starts again from 0.
     */
    @Volatile
    override var attempts = 0
        private set

    override fun incrementAttempts() {
        attempts++
        AdsLog.d { "Ads: Level attempts incremented to $attempts" }
    }
}
