/*
 * Writes one waterfall network attempt as a JSON object with name, placement, delta and cpm.
 */
package com.lorrafen.ads.controller.analytics.waterfall

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.waterfall.WaterfallNetworkAttempt
import java.lang.reflect.Type

internal class WaterfallNetworkAttemptSerializer : JsonSerializer<WaterfallNetworkAttempt> {

    override fun serialize(
            data: WaterfallNetworkAttempt,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            addProperty("networkName", data.networkName)
            addProperty("networkPlacement", data.networkPlacement)
            addProperty("delta", data.delta)
            // Failures get no successful key at all, never a 0.
            if (data.isSuccess) {
                addProperty("successful", 1)
            }
            // Unlike AdProviderDataSerializer, cpm is written on every attempt, zero included.
            addProperty("cpm", data.cpm)
        }
    }
}
