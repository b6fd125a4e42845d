package app.vendorlist

import android.content.Context
import app.device.isDebuggable
import app.network2.ConnectionManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * The vendor list request (GET /api/v1/vendor_list in the asked language), as the vendor list branch
 * of the R8 lambda group com.applovin.exoplayer2.a.s0_2 holds it (that group's other branches are ad SDK
 * code, so it stays out of the build). Any status is emitted as the raw Response, which the caller
 * checks and closes; when offline no request is made.
 */
internal class VendorListRequest(
    private val context: Context,
    private val connectionManager: ConnectionManager,
    private val acceptLanguage: String
) : SingleOnSubscribe<Response> {

    override fun subscribe(emitter: SingleEmitter<Response>) {
        if (connectionManager.isNetworkAvailable()) {
            val result = runCatching {
                val client = connectionManager.client
                val builder = Request.Builder().header("Accept-Language", acceptLanguage)
                // Debug builds use the test host.
                val host = if (context.isDebuggable()) "https://consent-test.example" else "https://consent.example"
                val response = client.newCall(builder.url("$host/api/v1/vendor_list".toHttpUrl()).get().build()).execute()
                if (emitter.isDisposed) response.close() else emitter.onSuccess(response)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                emitter.tryOnError(error)
            }
        } else {
            // When offline, no request is made.
            emitter.onError(Exception("Network not available"))
        }
    }
}
