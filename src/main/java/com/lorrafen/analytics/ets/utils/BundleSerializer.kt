package com.lorrafen.analytics.ets.utils

import android.os.Bundle
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes an event's params as a JSON object, each value in its own JSON form.
 */
class BundleSerializer : JsonSerializer<Bundle> {
    override fun serialize(src: Bundle, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = JsonObject()
        for (key in src.keySet()) {
            @Suppress("DEPRECATION")
            json.add(key, context.serialize(src.get(key)))
        }
        return json
    }
}
