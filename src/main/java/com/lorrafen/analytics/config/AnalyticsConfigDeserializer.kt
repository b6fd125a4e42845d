package com.lorrafen.analytics.config

import analytics.config2.AnalyticsConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import properties.PropertiesConfig
import serverevents.ServerEventsConfig
import java.lang.reflect.Type

/**
 * Reads {"analytics": {"server_events": {"enabled": 1}, "properties": {"segment": "..."}}} from the remote config;
 * without it the server events are off and there is no segment.
 */
internal class AnalyticsConfigDeserializer : JsonDeserializer<AnalyticsConfig> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AnalyticsConfig {
        val analytics = json.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonObject("analytics")
        val serverEvents = analytics?.getAsJsonObject("server_events")
        val properties = analytics?.getAsJsonObject("properties")
        return AnalyticsConfig(
            ServerEventsConfig(isEnabled = serverEvents?.get("enabled")?.asInt == 1),
            PropertiesConfig(segment = properties?.get("segment")?.asString),
        )
    }
}
