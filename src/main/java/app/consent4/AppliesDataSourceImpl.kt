/*
 * Fetches applies data on the io scheduler. A request emitter produces the response, which is then
 * parsed, and any error is handed to the fetch logger.
 */
package app.consent4

import android.content.Context
import app.network2.NetworkClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class AppliesDataSourceImpl(
    val context: Context,
    val connectionManager: NetworkClient
) : AppliesDataSource {

    /**
     * Each read builds a new Single, so every subscription sends its own request.
     */
    override val appliesData: Single<AppliesData>
        get() {
            return Single.create(AppliesRequest(this))
                .map(AppliesDataParser())
                .doOnError(FetchErrorLogger())
                .subscribeOn(Schedulers.io())
        }
}
