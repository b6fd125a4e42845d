package logging

import app.logging.LogRedirector
import java.util.logging.Level

/**
 * Logger of the Facebook login module (package prefix com.lorrafen.auth); its level is set by the game through
 * FacebookLoginInit.
 */
object AuthLogger : LogRedirector("AuthLogger", "com.lorrafen.auth") {

    fun ToLevel(level: Level) {
        this.level = level
    }

    fun e(message: String) {
        logger.severe(message)
    }
}
