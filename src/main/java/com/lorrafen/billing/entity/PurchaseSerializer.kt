/*
 * Converts the billing library's Purchase to and from JSON, storing only its original JSON and
 * signature. It uses the same two key strings as PurchaseInfoSerializer, so a stored PurchaseInfo
 * object can also be read as a Purchase, with its auto-renew key ignored.
 */
package com.lorrafen.billing.entity

import com.android.billingclient.api.Purchase
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PurchaseSerializer :
    JsonSerializer<Purchase>,
    JsonDeserializer<Purchase> {


    override fun serialize(
        purchase: Purchase,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            addProperty("UfH9AZ", purchase.originalJson)
            addProperty("3f9B22", purchase.signature)
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Purchase? {
        return try {
            json.asJsonObject.run {
                // The Purchase constructor parses the original JSON and can throw, and the catch
                // below turns that into a JsonParseException.
                Purchase(
                    getAsJsonPrimitive("UfH9AZ").asString,
                    getAsJsonPrimitive("3f9B22").asString
                )
            }
        } catch (e: Exception) {
            throw JsonParseException(e.message)
        }
    }

}
