package logging

import java.util.logging.Level

/**
 * Log calls of the modules' shared part; the records go to the "com.lorrafen.modules" logger,
 * which [ModulesLog] prints at its level.
 */
object Logger {

    private val logger get() = ModulesLog.logger

    fun d(message: String?) {
        logger.log(Level.CONFIG, message)
    }

    fun e(message: String?) {
        logger.log(Level.SEVERE, message)
    }

    fun verbose(message: () -> String) {
        logger.log(Level.FINE, message())
    }

    fun warning(message: () -> String) {
        logger.log(Level.WARNING, message())
    }

    /** A step of the consent and splash flows. */
    fun logSolution(message: () -> String) {
        logger.log(Level.INFO, message())
    }
}
