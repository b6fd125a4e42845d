/*
 * Turns a root JSON object into a StabilityConfigImpl by taking its "stability" object and handing
 * that to CrashlyticsConfigDeserializer.parse, which looks one level deeper for "crashlytics".
 * Anything missing falls back to defaults, so a config is returned even for empty or non-object
 * input.
 */
package com.lorrafen.stability.config

import com.lorrafen.stability.crashlytics.config.CrashlyticsConfigDeserializer
import com.lorrafen.stability.crashlytics.config.CrashlyticsConfigImpl
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.JsonUtils
import java.lang.reflect.Type

class StabilityConfigDeserializer : JsonDeserializer<StabilityConfigImpl> {

    private val crashlyticsDeserializer = CrashlyticsConfigDeserializer()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): StabilityConfigImpl {
        val builder = StabilityConfigImpl.Builder()
        if (json is JsonObject) {
            JsonUtils.getJsonObject("stability", json)?.let {
                builder.crashlyticsConfig =
                    crashlyticsDeserializer.parse(
                        it,
                        typeOfT,
                        context,
                    )
            }
        }

        // crashlyticsConfig stays null only when the input is not an object or getJsonObject finds
        // no "stability". In that case the builder's default value, false, is used.
        return with(builder) {
            StabilityConfigImpl(
                crashlyticsConfig
                    ?: CrashlyticsConfigImpl(
                        CrashlyticsConfigImpl.Builder().analyticsLogsEnabled,
                    ),
            )
        }
    }
}
