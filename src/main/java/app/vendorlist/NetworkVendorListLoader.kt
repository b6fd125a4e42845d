/*
 * Fetches the raw vendor list response for a language by wrapping a VendorListRequest in a Single.
 */
package app.vendorlist

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Response
import app.network2.ConnectionManager
import app.network2.NetworkClient

internal class NetworkVendorListLoader(
    private val context: Context,
    connectionManager: NetworkClient
) : VendorListLoader {

    private val connectionManager: ConnectionManager = connectionManager

    override fun load(language: String): Single<Response> {
        // The request runs when the Single is subscribed; observeOn moves only downstream delivery
        // onto the IO scheduler, not the request itself.
        val requestCallable = VendorListRequest(context, connectionManager, language)
        return Single
            .create<Response>(requestCallable)
            .observeOn(Schedulers.io())
    }

}
