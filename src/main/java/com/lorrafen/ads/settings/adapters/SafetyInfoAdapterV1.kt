/*
 * Converts SafetyInfo to and from a flat JSON object holding the impression id, ad format label,
 * creative id, ad source and network value. Both directions accept null: a null object is written
 * as JSON null, and null or JSON null input reads back as null. Reading rebuilds a SafetyInfoImpl
 * and turns every null string from JsonUtils into an empty one.
 */
package com.lorrafen.ads.settings.adapters

import app.ads.AdFormat2 as AdFormat
import com.lorrafen.ads.AdNetwork
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import json.JsonUtils
import app.ads.impression.ExplicitImpressionId
import java.lang.reflect.Type
import app.ads.safety.SafetyInfo
import app.ads.safety.SafetyInfoImpl

internal class SafetyInfoAdapterV1 : JsonSerializer<SafetyInfo>, JsonDeserializer<SafetyInfo> {

    override fun serialize(
        src: SafetyInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return src?.let { safetyInfo ->
            JsonObject().apply {
                addProperty("id", safetyInfo.id.id)
                addProperty("type", safetyInfo.adType.label)
                addProperty("creative_id", safetyInfo.creativeId)
                addProperty("ad_source", safetyInfo.adSource)
                addProperty("network", safetyInfo.adNetwork.value)
            }
        } ?: JsonNull.INSTANCE
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SafetyInfo? {
        // Any element other than null, JSON null or an object makes asJsonObject throw.
        return json?.takeUnless(JsonElement::isJsonNull)?.asJsonObject?.let { jsonObject ->
            SafetyInfoImpl(
                id = ExplicitImpressionId(JsonUtils.getString("id", jsonObject).orEmpty()),
                adType = JsonUtils.getString("type", jsonObject).orEmpty().let { typeLabel ->
                    AdFormat.values().firstOrNull { format ->
                        format.label == typeLabel
                    } ?: AdFormat.BANNER
                },
                creativeId = JsonUtils.getString("creative_id", jsonObject).orEmpty(),
                adSource = JsonUtils.getString("ad_source", jsonObject).orEmpty(),
                adNetwork = JsonUtils.getString("network", jsonObject).orEmpty().let { networkValue ->
                    AdNetwork.find(networkValue)
                }
            )
        }
    }
}
