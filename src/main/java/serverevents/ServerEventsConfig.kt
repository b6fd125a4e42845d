package serverevents

/** Server events configuration. */
internal data class ServerEventsConfig(
    val isEnabled: Boolean
)
