/*
 * Gson model of one server event read from single-letter JSON keys; each field may be null.
 */
package serverevents2

import com.google.gson.annotations.SerializedName

internal data class ServerEventDto constructor(
    @SerializedName(value = "e") val eventNameOrToken: String? = null,
    @SerializedName(value = "p") val params: Map<String, Any?>? = null,
    @SerializedName(value = "n") val network: String? = null
)
