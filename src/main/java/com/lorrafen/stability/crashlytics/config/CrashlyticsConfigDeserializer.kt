/*
 * Reads the analytics_logs_enabled number from a "crashlytics" object inside the given JSON and
 * builds a CrashlyticsConfigImpl. Gson's deserialize and StabilityConfigDeserializer both go
 * through parse. StabilityConfigDeserializer passes its "stability" object, so the full path there
 * is stability.crashlytics.analytics_logs_enabled.
 */
package com.lorrafen.stability.crashlytics.config

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.JsonUtils
import java.lang.reflect.Type

internal class CrashlyticsConfigDeserializer : JsonDeserializer<CrashlyticsConfigImpl> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CrashlyticsConfigImpl {
        return parse(json, typeOfT, context)
    }

    fun parse(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): CrashlyticsConfigImpl {
        val builder = CrashlyticsConfigImpl.Builder()
        if (json is JsonObject) {
            JsonUtils.getJsonObject("crashlytics", json)?.let {
                // Only a number whose toInt() is 1 enables logs, so 1 gives true while 0 or 2 give
                // false. A missing key keeps the builder's false.
                JsonUtils.getNumber("analytics_logs_enabled", it)?.let { analyticsLogsEnabled ->
                    builder.analyticsLogsEnabled = analyticsLogsEnabled.toInt() == 1
                }
            }
        }

        return with(builder) {
            CrashlyticsConfigImpl(
                analyticsLogsEnabled,
            )
        }
    }
}
