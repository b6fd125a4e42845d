package app.config3

import app.remoteconfig.ConfigErrorLogger

/** Logs a failed request and hands the failure to its handler. */
internal class ConfigErrorMapper(
    request: ConfigInitRequest,
    private val onLoadFailedHandler: Function1<*, *>,
    tag: String
) : (Throwable) -> Unit {

    private val logger = ConfigErrorLogger(request, tag)

    override fun invoke(error: Throwable) {
        logger(error)
        @Suppress("UNCHECKED_CAST")
        (onLoadFailedHandler as (Throwable) -> Any?).invoke(error)
    }
}
