package app.network2

import android.content.Context
import io.reactivex.rxjava3.core.Single

open class NetworkStateSource constructor(private val context: Context, private val connectionManager: NetworkClient) {

    fun observeNetwork(): Single<Boolean> {
        return Single.just(connectionManager.isNetworkAvailable()).doOnSuccess(OfflineWarningHandler.instance)
    }
}
