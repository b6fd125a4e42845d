/*
 * Converts ad impression records to and from a flat JSON object with the keys type, impression_id,
 * provider, network and creative_id. Writing takes an AdImpressionInfo, while reading builds an
 * AdImpressionData, so the serializer and deserializer handle different types that share these
 * five keys. Enums are stored by their label or value, and reading maps labels back by lookup,
 * with fallbacks for unknown labels.
 */
package com.lorrafen.ads.settings.adapters

import app.ads.AdFormat2 as AdFormat
import app.ads.AuctionType
import com.lorrafen.ads.AdNetwork
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import json.JsonUtils
import impression.AdImpressionData
import ads.impression.AdImpressionInfo
import java.lang.reflect.Type

internal class AdControllerLoadStateAdapter : JsonSerializer<AdImpressionInfo>,
    JsonDeserializer<AdImpressionData> {

    override fun serialize(
        src: AdImpressionInfo,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            addProperty("type", src.type.label)
            addProperty("impression_id", src.impressionId)
            // A null provider or network is passed to addProperty as a null value, which Gson
            // stores as JSON null.
            addProperty("provider", src.provider?.label)
            addProperty("network", src.network?.value)
            addProperty("creative_id", src.creativeId)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AdImpressionData? {
        // Null input or a JSON null yields null, and any other element that is not an object makes
        // asJsonObject throw.
        return json?.takeUnless(JsonElement::isJsonNull)?.asJsonObject?.let { jsonObject ->
            val typeLabel: String = JsonUtils.getString("type", jsonObject).orEmpty()
            // A missing or unmatched type label, made empty by orEmpty, falls back to BANNER.
            val type: AdFormat = AdFormat.values().firstOrNull { format ->
                format.label == typeLabel
            } ?: AdFormat.BANNER

            val impressionId: String = JsonUtils.getString("impression_id", jsonObject).orEmpty()

            val providerLabel: String? = JsonUtils.getString("provider", jsonObject)
            // A null or empty provider label stays null, but a non-empty label that matches no
            // AuctionType, such as a misspelt one, becomes MEDIATOR.
            val provider: AuctionType? = providerLabel
                ?.takeIf(String::isNotEmpty)
                ?.let { label ->
                    AuctionType.values().firstOrNull { auction ->
                        auction.label == label
                    } ?: AuctionType.MEDIATOR
                }

            val networkLabel: String? = JsonUtils.getString("network", jsonObject)
            // An empty network label skips the lookup and keeps null.
            val network: AdNetwork? = networkLabel?.takeIf(String::isNotEmpty)
                ?.let { label -> AdNetwork.find(label) }

            val creativeId: String = JsonUtils.getString("creative_id", jsonObject).orEmpty()

            AdImpressionData(
                type = type,
                impressionId = impressionId,
                provider = provider,
                network = network,
                creativeId = creativeId
            )
        }
    }
}
