package app.consent4

import android.content.Context
import app.device.isDebuggable
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * The applies request (GET /api/v1/applies), as branch 1 of the R8 lambda group
 * com.applovin.exoplayer2.a.e0_2 holds it (that group's other branches are ad SDK code, so it stays out
 * of the build): with no network no request is made and the emitter gets "Network not available".
 */
internal class AppliesRequest(private val source: AppliesDataSourceImpl) : SingleOnSubscribe<Response> {

    override fun subscribe(emitter: SingleEmitter<Response>) {
        if (source.connectionManager.isNetworkAvailable()) {
            val result = runCatching {
                val context: Context = source.context
                // debuggable builds talk to the test host
                val host = if (context.isDebuggable()) "https://consent-test.example" else "https://consent.example"
                // execute() blocks the calling thread until the response arrives.
                source.connectionManager.client.newCall(Request.Builder().url("$host/api/v1/applies".toHttpUrl()).get().build()).execute()
            }
            result.onSuccess { emitter.onSuccess(it) }
            result.exceptionOrNull()?.let { emitter.tryOnError(it) }
            return
        }
        emitter.onError(Exception("Network not available"))
    }
}
