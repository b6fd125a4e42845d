/*
 * Supplies the current connection type as the "connection" analytics parameter. The field starts
 * from the connection manager's current type, and the callback below overwrites it with values
 * from a connection-event stream. The stream is chosen by API level, and each event built reads
 * whatever value was stored last.
 */
package analytics.connection

import analytics.AnalyticsParamsProvider
import android.os.Build
import com.lorrafen.analytics.event.Event
import connectivity.ConnectionManager
import connectivity.ConnectionTypeMapper
import connectivity.LegacyConnectionTypeMapper
import connectivity.source.ConnectionEventsSource
import connectivity.source.LegacyConnectionEventsSource
import et.b0_2
import et.i_2
import qs.n_2

class ConnectionInfoReporter(
    connectionManager: ConnectionManager,
) : AnalyticsParamsProvider {

    private var connectionType: String = connectionManager.currentConnectionType()

    init {
        // Android R (API 30) and above use ConnectionEventsSource with ConnectionTypeMapper; older
        // versions use the legacy source with a mapper that also takes the manager.
        val connectionTypeStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            b0_2(n_2.i(ConnectionEventsSource(connectionManager.context)), ConnectionTypeMapper)
                .x(connectionManager.currentConnectionType())
                .k()
        } else {
            b0_2(
                n_2.i(LegacyConnectionEventsSource(connectionManager.context)),
                LegacyConnectionTypeMapper(connectionManager),
            )
                .x(connectionManager.currentConnectionType())
                .k()
        }

        // After construction, this callback is the only place that writes connectionType.
        i_2(
            connectionTypeStream,
            { newConnectionType: String ->
                connectionType = newConnectionType
            },
            xs.a_2.d,
            xs.a_2.c,
        )
            .y()
    }

    override fun addParams(params: Event.Builder) {
        params.putParam(connectionType, "connection")
    }
}
