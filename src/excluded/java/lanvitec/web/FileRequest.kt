/*
 * Downloads a URL into the given file with a plain GET that always goes to the network, and
 * reports the file's resulting length in bytes. Non-2xx responses become Failure, errors while
 * saving become Error, and call failures escape as exceptions.
 */
package lanvitec.web

import com.lorrafen.lanvitec.web.DataRequest
import com.lorrafen.lanvitec.web.RequestResult
import files.writeBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * File download request.
 *
 * @param url URL of a file to download.
 * @param file File target to store file content.
 */
class FileRequest(
    val url: String,
    val file: File
) : DataRequest<Long> {

    val cacheControl: CacheControl = CacheControl.FORCE_NETWORK

    @Throws(IOException::class)
    override suspend fun exec(client: OkHttpClient): RequestResult<Long> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .get()
            .url(url)
            .cacheControl(cacheControl)
            .build()

        // use closes the response on every path, including after the body has been written.
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                try {
                    // A missing body throws here and, like write errors, is turned into Error by
                    // the catch below.
                    response.body!!.writeBody(file, null)
                    RequestResult.Success(response.code, file.length())
                } catch (throwable: Throwable) {
                    RequestResult.Error(throwable)
                }
            } else {
                RequestResult.Failure(response.code, response.message)
            }
        }
    }

}
