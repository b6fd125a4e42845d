package logging

import java.util.logging.Level
import java.util.logging.Logger

/**
 * Errors of the config module; records go to the "com.lorrafen.config" logger, which ConfigModule
 * prints at its level.
 */
object ConfigErrors {

    private val logger: Logger = Logger.getLogger("com.lorrafen.config")

    fun log(error: Throwable) {
        logger.log(Level.SEVERE, error.message, error)
    }
}
