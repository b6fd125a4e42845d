/*
 * Reads battery-consumption settings from a JSON object into a BatteryConsumptionConfigImpl
 * through its Builder, looking only inside a nested "consumption" object. If the input is not an
 * object, or a key is absent, that Builder setting keeps its default, and build() is still called.
 */
package com.lorrafen.battery.consumption.config

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.JsonUtils
import java.util.concurrent.TimeUnit

internal class BatteryConsumptionConfigDeserializer : JsonDeserializer<BatteryConsumptionConfigImpl> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BatteryConsumptionConfigImpl {
        val builder = BatteryConsumptionConfigImpl.Builder()
        (json as? JsonObject)?.apply {
            JsonUtils.getJsonObject("consumption", this)?.apply {
                // Tracking is enabled only when the number truncates to exactly 1; values such as
                // 0 or 2 set it to false.
                JsonUtils.getNumber("enabled", this)?.also { jsonEnabled ->
                    builder.enabled = jsonEnabled.toInt() == 1
                }

                // The interval is given in seconds
                JsonUtils.getLong("interval", this)?.also { intervalSPerf ->
                    builder.trackingIntervalMillis = TimeUnit.SECONDS.toMillis(intervalSPerf)
                }
            }
        }
        return builder.build()
    }
}
