/*
 * Sends a sync request as a Single that runs on the IO scheduler. ConsentSyncRequest receives this
 * instance and emits an OkHttp response. ResponseParser turns that response into a SyncResponseDto
 * or fails the Single. The properties are public so both helpers can read them from this instance.
 */
package app.sync

import android.content.Context
import app.network.ConnectionManager
import com.google.gson.Gson
import consent.SyncRequestDto
import consent.SyncResponseDto
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class RemoteDataSource(
    val context: Context,
    val connectionManager: ConnectionManager,
    val gson: Gson
) : ReportSink {
    override fun send(
        instanceId: String,
        adid: String,
        easyAppId: String,
        dto: SyncRequestDto
    ): Single<SyncResponseDto> {
        return Single.create(ConsentSyncRequest(this, instanceId, adid, easyAppId, dto))
            .map(ResponseParser(this))
            .subscribeOn(Schedulers.io())
    }
}
