/*
 * Logs each config error as a warning, using the repository's description of the error, prefixed
 * by the tag.
 */
package app.remoteconfig

import logging.Logger

internal class ConfigErrorLogger(
    private val repository: ConfigRepository,
    val tag: String
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val issue = ConfigRepository.describeError(repository, error)
        Logger.warning { "$tag --> $issue." }
    }
}
