/*
 * Turns the remote config JSON into an EtsConfig, keeping the value of a default EtsConfig() for
 * each field the JSON lacks.
 */
package com.lorrafen.analytics.ets.config.ets

import analytics.config.EtsConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads {"ets": {"enabled": 1, "send_interval": 60, "batch_size": 20, "url": "..."}} from the remote
 * config; what is missing keeps its default.
 */
class EtsConfigDeserializer : JsonDeserializer<EtsConfig> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EtsConfig {
        val defaults = EtsConfig()
        // A root that is not an object, or a missing "ets" object, returns the defaults unchanged.
        val ets = json.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonObject("ets") ?: return defaults
        // Enabled is true only for 1, so 0 or 2 gives false. Only a missing key keeps the default.
        // Example: {"ets":{"batch_size":50}} gives batchSize 50 and defaults for the other fields.
        return EtsConfig(
            isEnabled = ets.get("enabled")?.asInt?.let { it == 1 } ?: defaults.isEnabled,
            sendInterval = ets.get("send_interval")?.asLong ?: defaults.sendInterval,
            batchSize = ets.get("batch_size")?.asInt ?: defaults.batchSize,
            url = ets.get("url")?.asString ?: defaults.url,
        )
    }
}
