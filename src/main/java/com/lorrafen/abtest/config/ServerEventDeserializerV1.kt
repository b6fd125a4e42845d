/*
 * Parses one compact server event object: the required "n" becomes the name, "s" the service, and
 * the "p" object is copied into a string map of parameters. A missing "n" throws
 * JsonParseException, while a missing "s" or "p" leaves ServerEvent's own values.
 */
package com.lorrafen.abtest.config

import app.config4.ServerEvent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal class ServerEventDeserializerV1 : JsonDeserializer<Any>{

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        val jsonObject = json.asJsonObject

        val model = ServerEvent()

        if (!jsonObject.has("n")) {
            throw JsonParseException("Server event must contain '%s' field".format("n"))
        }
        model.name = jsonObject.get("n").asString

        if (jsonObject.has("s")) {
            model.service = jsonObject.get("s").asString
        }

        if (jsonObject.has("p")) {
            val params = mutableMapOf<String,String>()
            jsonObject.getAsJsonObject("p").apply {
                for ((k, v) in entrySet()) {
                    // asString needs each parameter to be a primitive, so "p": {"a": 1} gives "1"
                    // while a nested object such as "p": {"a": {}} throws.
                    params[k] = v.asString
                }
            }
            model.params = params
        }

        return model
    }

}
