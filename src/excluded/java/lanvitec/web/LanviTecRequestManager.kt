/*
 * Runs DataRequest objects on the IO dispatcher with one shared OkHttp client. It checks
 * connectivity first and converts any thrown error into RequestResult.Error, so callers get a
 * result instead of an exception.
 */
package lanvitec.web

import android.content.Context
import com.lorrafen.lanvitec.web.DataRequest
import com.lorrafen.lanvitec.web.RequestManager
import com.lorrafen.lanvitec.web.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ContextInterceptor
import network.NetworkChecker
import network.NetworkCheckerImpl
import okhttp3.OkHttpClient
import java.net.ConnectException

/**
 * Request manager with items that can make http requests.
 */
class LanviTecRequestManager(
    context: Context,
    networkChecker: NetworkCheckerImpl
) : RequestManager {

    private val networkChecker: NetworkChecker = networkChecker

    /**
     * Built once, on the first request, from the checker's client. Redirects stay off so that 3xx
     * responses, such as the Location header HeaderRequest reads, reach the request itself.
     */
    private val client: OkHttpClient by lazy {
        this.networkChecker.client().newBuilder()
            .addInterceptor(ContextInterceptor(context))
            .followSslRedirects(false)
            .followRedirects(false)
            .build()
    }

    override suspend fun <T> sendRequest(request: DataRequest<T>): RequestResult<T> = withContext(Dispatchers.IO) {
        if (!networkChecker.isNetworkAvailable()) {
            return@withContext RequestResult.Error(ConnectException())
        }
        return@withContext try {
            request.exec(client)
        } catch (throwable: Throwable) {
            RequestResult.Error(throwable)
        }
    }

}
