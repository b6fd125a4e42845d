package ads.log

import java.util.logging.Level
import java.util.logging.Logger

/**
 * Log calls of the ads timers; records go to the "com.lorrafen.ads" logger, which the ads module's
 * LogRedirector prints at its level.
 */
object Log {

    private val logger: Logger = Logger.getLogger("com.lorrafen.ads")

    fun d(message: () -> String) {
        logger.log(Level.CONFIG, message())
    }

    fun w(message: () -> String) {
        logger.log(Level.WARNING, message())
    }
}
