package app.netlog

import java.util.logging.Level
import logging.ModulesLog

/**
 * Log calls of the network client; records go to the "com.lorrafen.modules" logger, which
 * ModulesLog prints at its level.
 */
object NetworkLog {

    private val logger get() = ModulesLog.logger

    fun e(error: Throwable) {
        logger.log(Level.SEVERE, error.message, error)
    }

    fun w(message: String) {
        logger.log(Level.WARNING, message)
    }
}
