/*
 * Wraps NetworkClient.isNetworkAvailable as a Unit function, so each stream event re-queries
 * availability.
 */
package app.network2

class NetworkAvailableLambda(private val manager: NetworkClient) : (Unit) ->  Boolean {
    override fun invoke(unit: Unit): Boolean {
        return manager.isNetworkAvailable()
    }
}
