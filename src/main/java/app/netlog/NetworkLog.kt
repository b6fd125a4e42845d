package app.netlog

import java.util.logging.Level
import java.util.logging.Logger

/**
 * Log calls of the network client; records go to the "com.lorrafen.modules" logger, which
 * ModulesLog prints at its level.
 */
object NetworkLog {

    private val logger: Logger = Logger.getLogger("com.lorrafen.modules")

    fun e(error: Throwable) {
        logger.log(Level.SEVERE, error.message, error)
    }

    fun w(message: String) {
        logger.log(Level.WARNING, message)
    }
}
