/*
 * Gives subclasses one way to build a cache-bypassing GET for url with a gps_adid query parameter
 * appended.
 */
package lanvitec.web

import com.lorrafen.lanvitec.web.DataRequest
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Abstract request that contains url property.
 */
abstract class BaseRequest<T>(
    val url: String,
    val adid: String?
) : DataRequest<T> {

    val cacheControl: CacheControl = CacheControl.FORCE_NETWORK

    @Throws(IllegalArgumentException::class)
    fun buildRequest(): Request {
        // toHttpUrl throws IllegalArgumentException for malformed URLs. A null adid still adds the
        // parameter name, without a value.
        val finalUrl = url.toHttpUrl()
            .newBuilder()
            .addQueryParameter("gps_adid", adid)
            .build()

        return Request.Builder()
            .get()
            .url(finalUrl)
            .cacheControl(cacheControl)
            .build()
    }
}
