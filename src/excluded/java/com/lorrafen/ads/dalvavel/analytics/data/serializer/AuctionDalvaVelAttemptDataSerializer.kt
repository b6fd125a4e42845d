/*
 * Turns an auction attempt into a bare JSON array with one element per bid. Each bid is converted
 * by a private Gson with BidAttemptDataSerializer registered, rather than through the caller's
 * serialization context.
 */
package com.lorrafen.ads.dalvavel.analytics.data.serializer

import bidattempt.AuctionDalvaVelAttemptData
import bidattempt.BidAttemptData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class AuctionDalvaVelAttemptDataSerializer : JsonSerializer<AuctionDalvaVelAttemptData> {

    /**
     * Built on the first serialize call and reused for later ones on this serializer instance.
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        GsonBuilder()
            .registerTypeAdapter(BidAttemptData::class.java, BidAttemptDataSerializer())
            .create()
    }

    override fun serialize(
        data: AuctionDalvaVelAttemptData,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val root = JsonArray()
        // An empty bids list yields "[]". No other field of the auction appears in the output.
        data.bids.forEach { bidAttemptData ->
            root.add(gsonLazy.value.toJsonTree(bidAttemptData, BidAttemptData::class.java))
        }
        return root
    }
}
