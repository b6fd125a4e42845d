package app.lanvitec

import java.lang.reflect.Type
import model.CrossPromoConfig

/**
 * Receives each parsed config; the type is held only for logging.
 */
internal class ObjectLogger : (Any?) -> Unit {
    private val type: Type = CrossPromoConfig::class.java

    override fun invoke(it: Any?) {
        // Logging only; the log output is stripped from this build.
    }
}
