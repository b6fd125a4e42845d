/*
 * Serializes a controller attempt as a JSON array with one object per provider entry, in list
 * order, each produced by AdProviderDataSerializer through a lazily built Gson. An empty list
 * yields an empty array.
 */
package com.lorrafen.ads.controller.analytics.attempt.data.serializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ads.data.AdProviderData
import ads.data.ControllerAttemptData
import java.lang.reflect.Type

internal class ControllerAttemptDataSerializer : JsonSerializer<ControllerAttemptData> {

    /**
     * Built on the first serialize call and reused after that; Kotlin's default lazy is
     * synchronized.
     */
    private val gsonHolder: Lazy<Gson> = lazy(GsonProvider)

    override fun serialize(
            data: ControllerAttemptData,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
    ): JsonElement {
        return JsonArray().also {
            data.adProvidersData.forEach { adProviderData ->
                it.add(gsonHolder.value.toJsonTree(adProviderData, AdProviderData::class.java))
            }
        }
    }

    /**
     * Function object passed to lazy as its initializer.
     */
    private object GsonProvider : () -> Gson {
        override fun invoke(): Gson = GsonBuilder()
                .registerTypeAdapter(AdProviderData::class.java, AdProviderDataSerializer())
                .create()
    }
}
