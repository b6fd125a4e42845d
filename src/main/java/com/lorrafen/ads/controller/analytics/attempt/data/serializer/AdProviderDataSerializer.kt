/*
 * Turns one ad provider attempt into a flat JSON object of group label, start time and duration,
 * adding issue, success, network and cpm fields only when they carry a value.
 */
package com.lorrafen.ads.controller.analytics.attempt.data.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ads.data.AdProviderData
import java.lang.reflect.Type

internal class AdProviderDataSerializer : JsonSerializer<AdProviderData> {

    override fun serialize(
            data: AdProviderData,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            addProperty("adgroup_name", data.adProvider.label)
            addProperty("start", data.startTimestamp)
            // Duration, not end time: start 1000 and end 1350 give delta 350.
            addProperty("delta", data.endTimestamp - data.startTimestamp)
            data.issue?.let { addProperty("issue", it) }
            if (data.success) {
                addProperty("successful", 1)
                addProperty("network", data.adNetwork.value)
            }
            // A zero or negative cpm is left out rather than written.
            if (data.cpm > 0) {
                addProperty("cpm", data.cpm)
            }
        }
    }
}
