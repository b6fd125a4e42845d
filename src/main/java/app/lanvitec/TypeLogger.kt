package app.lanvitec

import java.lang.reflect.Type

/**
 * Returns nothing; the type is held only for logging.
 */
internal class TypeLogger(private val type: Type) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Logging only; the log output is stripped from this build.
    }
}
