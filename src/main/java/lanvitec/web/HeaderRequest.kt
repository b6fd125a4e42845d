/*
 * Sends the GET and returns the Location header, ignoring the body.
 */
package lanvitec.web

import com.lorrafen.lanvitec.web.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * Request that will extract value from header [headerName].
 *
 * @param url URL to make request.
 */
class HeaderRequest(
    url: String,
    adid: String?
) : BaseRequest<String>(url, adid) {

    val headerName: String = "Location"

    @Throws(IOException::class)
    override suspend fun exec(client: OkHttpClient): RequestResult<String> = withContext(Dispatchers.IO) {
        val response = client.newCall(buildRequest()).execute()
        // The body is closed right away because only the headers are needed.
        response.body?.close()

        val location = response.headers[headerName]
        // Success depends on the header alone, so a 302 with a Location header succeeds while a
        // 200 without one is a Failure.
        if (!location.isNullOrEmpty()) {
            RequestResult.Success(response.code, location)
        } else {
            RequestResult.Failure(response.code, response.message)
        }
    }
}
