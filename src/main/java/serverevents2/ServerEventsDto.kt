/*
 * Gson wrapper for the events array; null when the key is absent.
 */
package serverevents2

import com.google.gson.annotations.SerializedName

internal data class ServerEventsDto constructor(
    @SerializedName(value = "events") val events: List<ServerEventDto>? = null,
)
