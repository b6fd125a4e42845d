/*
 * Reduces a ConnectionInfo event to its availability flag; NetworkClient's stream on R and later
 * uses this.
 */
package app.network2

import connectivity.ConnectionInfo

class ConnectionInfoAMapper : (ConnectionInfo) -> Boolean {

    override fun invoke(info: ConnectionInfo): Boolean {
        return info.isNetworkAvailable
    }

    companion object {
        val instance = ConnectionInfoAMapper()
    }
}
