/*
 * Logs one verbose line per config result: the new eTag for a fresh config, or an up-to-date note
 * when the result is empty.
 */
package app.remoteconfig

import logging.Logger

internal class ConfigResponseLogger(
    val tag: String
) : (ConfigResult) -> Unit {

    override fun invoke(result: ConfigResult) {
        when (result) {
            is ConfigResult.Success -> {
                Logger.verbose { "$tag --> Loaded fresh config with eTag[${result.eTag}]." }
            }
            ConfigResult.Empty -> {
                Logger.verbose { "$tag --> Up-to-date." }
            }
        }
    }
}
