package app.analytics.serialization

import app.events.model.EventModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ets.EtsEvent

/**
 * Turns ETS events into the stored payload text and stored rows into the JSON body of an upload:
 * {"params": {...}, "events": [{"id", "time", "name", "params": {...}}]}.
 */
internal class EventRequestFactory(private val gson: Gson) {

    fun payload(event: EtsEvent): String = gson.toJson(event.params)

    fun create(params: Map<String, String>, events: List<EventModel>): String {
        val body = JsonObject()
        body.add("params", gson.toJsonTree(params))
        val list = JsonArray()
        for (event in events) {
            list.add(JsonObject().apply {
                addProperty("id", event.id)
                addProperty("time", event.time)
                addProperty("name", event.name)
                add("params", JsonParser.parseString(event.payloadText ?: "{}"))
            })
        }
        body.add("events", list)
        return body.toString()
    }
}
