/*
 * Immutable snapshot of whether a network is usable and its transport name.
 */
package connectivity

data class ConnectionInfo(
    val isNetworkAvailable: Boolean,
    val connectionType: String
)
