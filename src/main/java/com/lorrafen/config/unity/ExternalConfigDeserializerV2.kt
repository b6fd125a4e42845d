package com.lorrafen.config.unity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Use to deserialize string from config(external sources)
 * Used for extended_param in unity
 */
internal class ExternalConfigDeserializerV2 : JsonDeserializer<String> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String {
        // asJsonObject throws IllegalStateException if the root is not an object. A missing key
        // gives the text of an empty object.
        return if (json.asJsonObject.has("extended_params")) {
            //return as raw string (with '"')
            json.asJsonObject.get("extended_params").toString()
        } else {
            "{}"
        }
    }
}
