/*
 * Turns a purchase into a JSON object that nests its original JSON, parsed, next to its signature
 * and product type.
 */
package com.lorrafen.billing.web

import com.lorrafen.billing.entity.PurchaseInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Serializes Purchase to json
 */
internal class PurchaseInfoSerializer : JsonSerializer<PurchaseInfo> {

    override fun serialize(
            purchase: PurchaseInfo,
            typeOfSrc: Type,
            context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            // Parsed, not added as text, so it nests as an object; Gson throws if the text is not
            // a JSON object.
            add("json", JsonParser.parseString(purchase.originalJson).asJsonObject)
            addProperty("signature", purchase.signature)
            addProperty("type", purchase.productType)
        }
    }
}
