package lifecyclelog

import app.lifecycle3.LifecycleModule
import java.util.logging.Level

/**
 * Log calls of the lifecycle module; the records go to [LifecycleModule]'s logger, printed at its level.
 */
object LifecycleLog {

    fun d(message: () -> String) {
        LifecycleModule.logger.log(Level.CONFIG, message())
    }

    fun e(error: Throwable) {
        LifecycleModule.logger.log(Level.SEVERE, error.message, error)
    }
}
