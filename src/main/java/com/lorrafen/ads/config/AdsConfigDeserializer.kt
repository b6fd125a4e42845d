/*
 * Reads only the nested "ads" object of the root JSON into an AdsConfigDto.
 */
package com.lorrafen.ads.config

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import json.JsonUtils
import ads.config2.AdsConfigDto
import java.lang.reflect.Type

internal class AdsConfigDeserializer : JsonDeserializer<AdsConfigDto?> {

    private val gson = Gson()

    override fun deserialize(
        json: JsonElement, typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AdsConfigDto {
        val adsJson = JsonUtils.getJsonObject("ads", json.asJsonObject)
        // Parsed with a private Gson, so the caller's adapters don't apply; a null result falls
        // back to AdsConfigDto(0).
        return gson.fromJson(adsJson, AdsConfigDto::class.java) ?: AdsConfigDto(0)
    }

}
