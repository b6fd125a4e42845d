/*
 * Holds one flag telling whether server events are enabled.
 */
package app.serverevents

data class ServerEventsConfig(
    val isEnabled: Boolean
)
