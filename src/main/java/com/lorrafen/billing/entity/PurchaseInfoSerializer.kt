/*
 * Converts PurchaseInfo to and from a flat JSON object with three short fixed keys, holding the
 * original purchase JSON, the signature and the auto-renew flag. Serialize and deserialize must
 * use the same key strings, or stored records will no longer read back.
 */
package com.lorrafen.billing.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PurchaseInfoSerializer :
    JsonSerializer<PurchaseInfo>,
    JsonDeserializer<PurchaseInfo> {

    override fun serialize(
        purchase: PurchaseInfo,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            addProperty("UfH9AZ", purchase.originalJson)
            addProperty("3f9B22", purchase.signature)
            addProperty("3f5B22", purchase.autoRenewing)
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PurchaseInfo? {
        return try {
            json.asJsonObject.run {
                // The three values are passed in the same order in which serialize writes them.
                PurchaseInfo(
                    getAsJsonPrimitive("UfH9AZ").asString,
                    getAsJsonPrimitive("3f9B22").asString,
                    getAsJsonPrimitive("3f5B22").asBoolean
                )
            }
        } catch (e: Exception) {
            // Any failure becomes a JsonParseException that keeps only the message. This includes
            // a non-object input, or a missing key that makes the following asString or asBoolean
            // call fail on null.
            throw JsonParseException(e.message)
        }
    }

}
