/*
 * Maps one A/B test JSON object onto an AbTestImpl, copying "name" and "group" as strings when
 * present. A "custom_events" array is parsed into ServerEvent objects through
 * ServerEventDeserializerV1, and absent fields keep the values AbTestImpl sets.
 */
package com.lorrafen.abtest.config

import app.config4.AbTestImpl
import app.config4.ServerEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AbTestDeserializerV1 : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        val jsonObject = json.asJsonObject

        val abTest = AbTestImpl()
        if (jsonObject.has("name")) {
            abTest.name = jsonObject.get("name").asString
        }
        if (jsonObject.has("group")) {
            abTest.group = jsonObject.get("group").asString
        }

        if (jsonObject.has("custom_events")) {
            // A fresh Gson with the ServerEvent adapter is built on every call that has
            // "custom_events"; one event without "n" throws and fails this whole test.
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(ServerEvent::class.java, ServerEventDeserializerV1())
                .create()

            abTest.events = gson.fromJson(
                jsonObject.getAsJsonArray("custom_events"),
                Array<ServerEvent>::class.java
            ).toList()
        }

        return abTest
    }

}
