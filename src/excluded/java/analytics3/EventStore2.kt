package analytics3

import android.content.Context
import app.network2.NetworkClient
import app.network2.NetworkStateSource
import storage.StorageProvider

/**
 * AnalyticsManager passes the app version name as appId.
 */
class EventStore2(context: Context, connectionManager: NetworkClient, val appId: String, storageProvider: StorageProvider) : NetworkStateSource(context, connectionManager) {
    val storage: AnalyticsStorage = storageProvider
}
