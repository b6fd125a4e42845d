package com.lorrafen.consent2.sync.dto

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import consent.SyncRequestDto
import java.lang.reflect.Type

/**
 * Writes the consent sync request as the consent server reads it (and as it writes its answer): keys
 * in snake case ("consent_easy_data", "consent_ads_data", "gdpr_data"...), nulls written out.
 */
internal class SyncRequestSerializer : JsonSerializer<SyncRequestDto> {

    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .serializeNulls()
        .create()

    override fun serialize(src: SyncRequestDto, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        gson.toJsonTree(src)
}
