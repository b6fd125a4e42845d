package com.lorrafen.lanvitec.config

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import configdto.CampaignDto
import configdto.PlayableCampaignDto
import java.lang.reflect.Type

/**
 * Custom adapter used to deserialize [ConfigDto]
 * Required to initiate appropriate [CampaignDto] type depending on promo_type field.
 */
internal class CampaignAdapter : JsonDeserializer<CampaignDto> {

    /**
     * Generate [Gson] only when needed
     */
    private val gson by lazy { Gson() }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CampaignDto {

        // A missing promo_type becomes null, which falls through to the plain CampaignDto branch.
        val jsonObject = json.asJsonObject
        val promoType = if (jsonObject.has("promo_type")) jsonObject["promo_type"].asString else null

        return when (promoType) {
            "playable" -> gson
                .fromJson(json, PlayableCampaignDto::class.java)

            else -> {
                // Any other or missing type is read as a plain CampaignDto.
                gson.fromJson(json, CampaignDto::class.java)
            }
        }
    }

}
