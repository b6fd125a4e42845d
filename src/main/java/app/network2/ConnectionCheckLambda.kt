/*
 * Wraps NetworkClient.getConnectionType as a function of Unit for use in stream mappings.
 */
package app.network2

class ConnectionCheckLambda(private val manager: NetworkClient) : (Unit) ->  String? {
    override fun invoke(unit: Unit): String? {
        return manager.getConnectionType()
    }
}
