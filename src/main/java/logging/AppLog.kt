package logging

import app.logging.LogRedirector
import java.util.logging.Level

/** Logger of the app's start-up (AppInitializer, its error handler). */
object AppLog : LogRedirector("AppLog", "com.lorrafen.app") {

    val instance: AppLog
        get() = this

    fun e(message: String?) {
        logger.log(Level.SEVERE, message)
    }
}
