package serverevents2

import uj.c_2

/**
 * A missing events list stays null rather than becoming empty.
 */
internal data class ServerEventsDto constructor(
    @c_2(value = "events") val events: List<ServerEventDto>? = null,
)
