/*
 * Reads the top-level config JSON through a private Gson whose only registered adapter is
 * CampaignAdapter, so each CampaignDto inside the config is built by that adapter.
 */
package com.lorrafen.lanvitec.config

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import configdto.CampaignDto
import configdto.ConfigDto
import java.lang.reflect.Type

/**
 * Custom deserializer for [ConfigDto]
 */
internal class ConfigDeserializer : JsonDeserializer<ConfigDto> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ConfigDto {

        // The passed context is not used, because the nested Gson reads the whole tree. A null
        // result from Gson becomes a JsonParseException.
        return gson.fromJson(json, ConfigDto::class.java) ?: throw JsonParseException("Config not valid")
    }

    /**
     * Generate Gson only when needed
     */
    private val gson by lazy {
        // Built on the first deserialize call and reused by later calls.
        GsonBuilder()
            .registerTypeAdapter(
                CampaignDto::class.java,
                CampaignAdapter()
            )
            .create()
    }

}
