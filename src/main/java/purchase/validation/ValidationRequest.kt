package purchase.validation

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorrafen.billing.entity.PurchaseInfo
import com.lorrafen.web.utils.DeviceInfoSerializer
import device.DeviceInfo
import io.reactivex.Completable
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The purchase validation request: the device's facts and the purchases ({json, signature, type} each) in one JSON
 * object, POSTed to [url].
 */
internal class ValidationRequest(
    val deviceInfoSerializer: DeviceInfoSerializer,
    val gson: Gson,
    val url: String,
    val client: OkHttpClient,
) {

    /**
     * Completes when the server has taken the purchases; fails when it answers otherwise or can't be reached.
     */
    fun send(purchases: List<PurchaseInfo>): Completable = Completable.create { emitter ->
        // serializeNulls keeps null device fields in the body as explicit JSON nulls.
        val value = GsonBuilder().registerTypeAdapter(DeviceInfo::class.java, deviceInfoSerializer).serializeNulls()
            .create().toJsonTree(deviceInfoSerializer.deviceInfo).asJsonObject
        value.add("purchases", gson.toJsonTree(purchases))
        val body = value.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // FORCE_NETWORK skips any cached response, so every validation is sent to the server.
        val request = Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).post(body).build()
        client.newCall(request).enqueue(ValidationCallback(emitter))
    }
}
