/*
 * Copies the x-easy-euid response header from vendor hosts into the shared app set id, which
 * ApiHeadersInterceptor then sends on later requests.
 */
package app.network2

import app.startup.AppServices
import app.startup.AppServicesApi
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class EuidInterceptor : Interceptor {

    private val userIdentity: AppServicesApi = AppServices.factory.get()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The host comes from the response's request, so after a redirect it is the final host.
        val host = response.request.url.host

        if (host.endsWith("vendor.example")) {
            response.header("x-easy-euid")?.let { userIdentity.appSetId = it }
        }

        return response
    }
}
