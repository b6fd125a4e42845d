package log.battery

import java.util.logging.Level
import java.util.logging.Logger

/**
 * Log calls of the battery monitor; records go to the "com.lorrafen.battery" logger.
 */
object BatteryLog {

    private val logger: Logger = Logger.getLogger("com.lorrafen.battery")

    fun powerConnectionChanged() {
        logger.log(Level.CONFIG, "Power connection changed")
    }
}
