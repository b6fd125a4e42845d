/*
 * Adds identity headers to outgoing requests whose host ends with the vendor suffix. The app set
 * id and advertising id are read from the shared services on every request, so an id that
 * EuidInterceptor stores later reaches subsequent calls.
 */
package app.network2

import app.startup.AppServices
import app.startup.AppServicesApi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class ApiHeadersInterceptor : Interceptor {

    private val identity: AppServicesApi = AppServices.factory.get()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val host = originRequest.url.host
        var request: Request = originRequest

        // The suffix test also matches subdomains such as api.vendor.example; requests to other
        // hosts pass through unchanged, and a null or empty id adds no header.
        if (host.endsWith("vendor.example")) {
            val modifiedRequest = request.newBuilder()

            val euid = identity.appSetId
            if (!euid.isNullOrEmpty()) {
                modifiedRequest.header("x-easy-euid", euid)
            }

            identity.adIdStore.id?.let { adId ->
                if (adId.isNotEmpty()) {
                    modifiedRequest.header("x-easy-apsid", adId)
                }
            }

            request = modifiedRequest.build()
        }

        return chain.proceed(request)
    }
}
