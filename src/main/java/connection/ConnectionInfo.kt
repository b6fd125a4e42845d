package connection

import app.network2.NetworkClient

/** The connection that an ad event was sent over. */
class ConnectionInfo(private val connectionManager: NetworkClient) {

    /** The transport's name ("wifi", "cellular"...), "none" without a connection. */
    val type: String
        get() = connectionManager.getConnectionType()
}
