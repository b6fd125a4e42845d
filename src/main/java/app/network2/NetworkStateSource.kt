/*
 * Returns a Single whose availability is read when observeNetwork is called, not on subscription,
 * and logs a warning when offline.
 */
package app.network2

import android.content.Context
import io.reactivex.rxjava3.core.Single

open class NetworkStateSource constructor(val context: Context, val connectionManager: NetworkClient) {

    fun observeNetwork(): Single<Boolean> {
        return Single.just(connectionManager.isNetworkAvailable()).doOnSuccess(OfflineWarningHandler.instance)
    }
}
