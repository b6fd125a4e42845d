package app.config3

import app.remoteconfig.ConfigRequestException
import app.remoteconfig.ConfigResult
import okhttp3.Response

/** Reads the answer: the config and its ETag, nothing new (304), or a failure with the HTTP code. */
internal class ErrorMapper(private val tag: String) : (Response) -> ConfigResult {

    override fun invoke(response: Response): ConfigResult = response.use {
        when {
            it.code == 304 -> ConfigResult.Empty
            it.isSuccessful -> ConfigResult.Success(it.body?.string().orEmpty(), it.header("ETag").orEmpty())
            else -> throw ConfigRequestException(it.code, "$tag --> HTTP ${it.code} ${it.message}")
        }
    }
}
