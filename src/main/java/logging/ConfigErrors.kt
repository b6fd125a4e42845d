package logging

import app.config.ConfigModule
import java.util.logging.Level

/**
 * Errors of the config module; records go to the "com.lorrafen.config" logger, which ConfigModule
 * prints at its level.
 */
object ConfigErrors {

    private val logger get() = ConfigModule.logger

    fun log(error: Throwable) {
        logger.log(Level.SEVERE, error.message, error)
    }
}
