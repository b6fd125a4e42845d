package com.lorrafen.lanvitec.config

import app.promo.Campaign2
import app.promo.LanviTecConfigDto
import app.promo.TextCampaign
import app.promo.UrlCampaign
import app.promo.WebCampaign2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads the stored cross-promo config (`{main, rewarded, cache_error_*}`) as [LanviTecConfigDto] for the config
 * service (`ConfigService.observeConfig(adapter)`); each campaign takes the DTO of its `promo_type`: "text" a dialog,
 * "playable" a playable page, "web" a web page (any other type is kept as a plain campaign, which maps to none).
 */
class LanviTecConfigAdapterV1 : JsonDeserializer<LanviTecConfigDto> {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Campaign2::class.java, JsonDeserializer { json, _, _ ->
            val type = json.asJsonObject.get("promo_type")?.takeIf { it.isJsonPrimitive }?.asString
            Gson().fromJson(json, campaignTypes[type] ?: Campaign2::class.java)
        })
        .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LanviTecConfigDto =
        gson.fromJson(json, LanviTecConfigDto::class.java) ?: throw JsonParseException("LanviTec config is not valid")

    private companion object {
        val campaignTypes = mapOf(
            "text" to TextCampaign::class.java,
            "playable" to UrlCampaign::class.java,
            "web" to WebCampaign2::class.java
        )
    }
}
