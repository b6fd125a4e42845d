/*
 * Converts the promo slider config between JSON and IxneRioDto. Serialize nests the DTO's fields
 * under a "promo_slider" object, and deserialize reads that object back, so both directions use
 * the same single-key wrapper with keys taken from the DTO's SerializedName annotations.
 */
package com.lorrafen.ixnerio.core.config

import com.lorrafen.ixnerio.core.config.dto.IxneRioDto
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class IxneRioConfigAdapterV1 : JsonSerializer<Any>, JsonDeserializer<IxneRioDto> {

    /**
     * A plain Gson with no adapters, used for the inner object so its conversion follows only the
     * DTO annotations.
     */
    private val gson = Gson()

    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val srcDto = src as IxneRioDto?
        return JsonObject().apply {
            add("promo_slider", gson.toJsonTree(srcDto))
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IxneRioDto {
        val jsonObject: JsonObject = json.asJsonObject

        // A missing key yields a DTO with every field null rather than an error.
        if (!jsonObject.has("promo_slider")) {
            return IxneRioDto()
        }

        val promoDto = jsonObject.getAsJsonObject("promo_slider")

        return gson.fromJson(promoDto, IxneRioDto::class.java)
                ?: throw JsonParseException("IxneRio config is not valid")
    }
}
