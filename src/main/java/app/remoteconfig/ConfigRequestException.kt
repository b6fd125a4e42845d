/*
 * An exception that carries an error code and a required message.
 */
package app.remoteconfig

internal data class ConfigRequestException(
    val code: Int,
    override val message: String,
) : Exception()
