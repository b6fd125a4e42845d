package app.config3

import app.remoteconfig.ConfigResponseLogger
import app.remoteconfig.ConfigResult

/** Logs the answer and hands it to the handler that stores it. */
internal class ConfigResponseCallback(
    tag: String,
    private val onLoadedHandler: Function1<*, *>
) : (ConfigResult) -> Unit {

    private val logger = ConfigResponseLogger(tag)

    override fun invoke(result: ConfigResult) {
        logger(result)
        @Suppress("UNCHECKED_CAST")
        (onLoadedHandler as (ConfigResult) -> Any?).invoke(result)
    }
}
