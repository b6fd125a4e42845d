/*
 * Writes one bid attempt as a flat JSON object. Six properties are always present, and issue,
 * successful and cpm are added only when they carry a value, so readers must treat a missing key
 * as the default.
 */
package com.lorrafen.ads.dalvavel.analytics.data.serializer

import bidattempt.BidAttemptData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class BidAttemptDataSerializer : JsonSerializer<BidAttemptData> {
    override fun serialize(
        data: BidAttemptData,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val rootObj = JsonObject().apply {
            addProperty("network", data.network)
            addProperty("networkPlacement", data.networkPlacement)
            addProperty("start", data.start)
            addProperty("delta", data.delta)
            addProperty("step", data.step)
            addProperty("priority", data.priority)
            // A null issue leaves the key out instead of writing JSON null.
            if (data.issue != null) {
                addProperty("issue", data.issue)
            }
            // Success is encoded as the number 1. A failed attempt has no "successful" key at all,
            // never 0 or false.
            if (data.successful) {
                addProperty("successful", 1)
            }
            // Only a positive cpm is written. For example, cpm 0.0 or -1.0 drops the key, while
            // 0.5 gives "cpm":0.5.
            if (data.cpm > 0) {
                addProperty("cpm", data.cpm)
            }
        }
        return rootObj
    }
}
