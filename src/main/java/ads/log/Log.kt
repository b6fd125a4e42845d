package ads.log

import java.util.logging.Level
import logging.AdsLog

/**
 * Log calls of the ads timers; records go to the "com.lorrafen.ads" logger, which the ads module's
 * LogRedirector prints at its level.
 */
object Log {

    private val logger get() = AdsLog.logger

    fun d(message: () -> String) {
        logger.log(Level.CONFIG, message())
    }

    fun w(message: () -> String) {
        logger.log(Level.WARNING, message())
    }
}
