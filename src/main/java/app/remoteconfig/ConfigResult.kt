/*
 * The outcome of a config load: either empty, or a config body with its ETag.
 */
package app.remoteconfig

sealed class ConfigResult {
    object Empty : ConfigResult()

    data class Success(
        val config: String,
        val eTag: String
    ) : ConfigResult()
}
