package configlog

import app.config.ConfigModule
import java.util.logging.Level

/**
 * Messages about loading remote configs, written to the config module's logger.
 */
object ConfigLog {

    private val logger get() = ConfigModule.logger

    fun d(message: String) {
        logger.log(Level.FINE, message)
    }

    fun w(message: String) {
        logger.log(Level.WARNING, message)
    }

    fun e(message: String) {
        logger.log(Level.SEVERE, message)
    }

    fun e(error: Throwable) {
        logger.log(Level.SEVERE, error.toString(), error)
    }
}
