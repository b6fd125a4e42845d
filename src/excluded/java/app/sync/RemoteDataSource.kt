package app.sync

import android.content.Context
import app.network.ConnectionManager
import com.google.gson.Gson
import consent.SyncRequestDto
import consent.SyncResponseDto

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
    ): wq.w_2<SyncResponseDto> {
        // Each call builds a fresh ConsentSyncRequest for these ids, and ResponseParser turns
        // non-success responses into errors.
        return wq.s_2(
            wq.c_2(ConsentSyncRequest(this, instanceId, adid, easyAppId, dto)),
            ResponseParser(this)
        ).o(hr.a_2.c)
    }
}
