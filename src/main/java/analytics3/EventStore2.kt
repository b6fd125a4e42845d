/*
 * Fetches the analytics config CSV over HTTP with the OkHttp client of the inherited
 * connectionManager.
 */
package analytics3

import android.content.Context
import app.network2.NetworkClient
import app.network2.NetworkStateSource
import okhttp3.Request
import storage.StorageProvider
import java.io.IOException

class EventStore2(context: Context, connectionManager: NetworkClient, val appId: String, storageProvider: StorageProvider) : NetworkStateSource(context, connectionManager) {
    val storage: AnalyticsStorage = storageProvider

    /**
     * Loads the remote event config (the CSV) for the given EasyAppId; fails on any answer but 2xx.
     */
    fun fetchConfig(easyAppId: String): String {
        // The URL embeds both the EasyAppId and the appId given at construction, which
        // AnalyticsManager sets to the app version name.
        val request = Request.Builder().url("https://analytics-events.example/$easyAppId/$appId/config.csv").get().build()
        // execute() blocks, so callers run this off the main thread. use closes the response on
        // every path, including the thrown non-2xx error.
        connectionManager.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("events config: HTTP ${response.code}")
            return response.body!!.string()
        }
    }
}
