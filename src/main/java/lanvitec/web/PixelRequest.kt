/*
 * Fires the GET and reports only whether the status was 2xx, discarding the body.
 */
package lanvitec.web

import com.lorrafen.lanvitec.web.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * Tracking pixel request.
 *
 * @param url URL to make request.
 */
class PixelRequest(
    url: String,
    adid: String?
) : BaseRequest<Unit>(url, adid) {

    @Throws(IOException::class)
    override suspend fun exec(client: OkHttpClient): RequestResult<Unit> = withContext(Dispatchers.IO) {
        val response = client.newCall(buildRequest()).execute()
        // Closing the body frees the connection, since the pixel's content is never read.
        response.body?.close()

        // A 3xx status is not successful, so a redirect that is not followed yields Failure.
        if (response.isSuccessful) {
            RequestResult.Success(response.code, Unit)
        } else {
            RequestResult.Failure(response.code, response.message)
        }
    }
}
