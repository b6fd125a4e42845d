package app.config3

import app.network2.ParamsProvider
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.net.UnknownHostException

/**
 * Sends the config init request once the network is there: a POST of the device's and the app's params (and those
 * of [paramsProvider], such as the applied A/B groups) as JSON, with the stored ETag in If-None-Match.
 */
internal class ConfigRequestProvider(
    private val request: ConfigInitRequest,
    private val paramsProvider: ParamsProvider?,
    private val url: String,
    private val eTag: String,
    private val sandboxId: String?
) : (Boolean) -> Single<Response> {

    override fun invoke(isNetworkAvailable: Boolean): Single<Response> {
        if (!isNetworkAvailable) {
            return Single.error(UnknownHostException("No network for $url"))
        }
        return Single.zip(request.networkClient.firebaseInstanceId, request.networkClient.googleAdId) { installationId, adId ->
            val params = JSONObject(request.configCache.params())
                .put("easy_app_id", request.networkClient.easyAppId)
                .put("euid", request.networkClient.appSetId)
                .put("installation_id", installationId)
                .put("google_ad_id", adId)
            paramsProvider?.getParams()?.forEach { (key, value) -> params.put(key, value) }
            sandboxId?.let { params.put("sandbox_id", it) }
            val builder = Request.Builder()
                .url(url)
                .post(params.toString().toRequestBody("application/json".toMediaType()))
            if (eTag.isNotEmpty()) {
                builder.header("If-None-Match", eTag)
            }
            request.connectionManager.client.newCall(builder.build()).execute()
        }
    }
}
