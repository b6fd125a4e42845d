/*
 * Reduces a ConnectionInfo event to its connection type string, through one shared instance.
 */
package app.network2

import connectivity.ConnectionInfo

class ConnectionInfoBMapper : (ConnectionInfo) -> String {

    override fun invoke(info: ConnectionInfo): String {
        return info.connectionType
    }

    companion object {
        val instance = ConnectionInfoBMapper()
    }
}
