/*
 * Either Idle or Success carrying config text and an optional ETag.
 */
package app.config3

sealed class ConfigResult {

    object Idle : ConfigResult()

    data class Success(
        val config: String,
        val eTag: String?
    ) : ConfigResult()
}
