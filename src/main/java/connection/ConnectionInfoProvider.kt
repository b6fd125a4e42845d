package connection

import app.event.Event2
import app.network2.NetworkClient
import callbacks.ResultListener

/** Adds the current connection type (wifi, cellular, none...) to an event, as "connection". */
class ConnectionInfoProvider(private val networkClient: NetworkClient) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        builder.addValue(networkClient.getConnectionType(), "connection")
    }
}
