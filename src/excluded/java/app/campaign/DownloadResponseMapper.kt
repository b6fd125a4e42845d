/*
 * On success, streams the body into the file at cacheDir and closes the response afterwards;
 * otherwise it closes the response at once and wraps an HttpCodeException with the status code.
 */
package app.campaign

import app.cacheevents.HttpCodeException
import java.io.File
import okhttp3.Response

internal class DownloadResponseMapper(private val cacheDir: File) : (Response) -> Any {
    override fun invoke(response: Response) =
        if (response.isSuccessful) {
            val body = response.body()
            val saving = rq.b_2 {
                // A null body makes checkNotNull throw IllegalStateException inside the save step,
                // and use closes both streams.
                checkNotNull(body).byteStream().use { input ->
                    cacheDir.outputStream().use { output -> input.copyTo(output) }
                }
            }
            rq.l_2(saving, oq.a_2.d, oq.a_2.d) { response.close() }
        } else {
            response.close()
            rq.e_2(HttpCodeException(response.code()))
        }
}
