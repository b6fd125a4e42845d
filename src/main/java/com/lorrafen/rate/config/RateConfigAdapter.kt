package com.lorrafen.rate.config

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.ratedialog.RateConfigImpl

internal class RateConfigAdapter : JsonDeserializer<RateConfigImpl> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RateConfigImpl {
        val jsonObject = json.asJsonObject
        // A top-level "rate" object takes precedence over "ads1.rate". If neither exists, a
        // default RateConfigImpl is returned. A plain Gson parses the object, so this adapter is not
        // entered again.
        return when {
            jsonObject.has("rate") -> jsonObject.getAsJsonObject("rate")
            jsonObject.has("ads1") -> jsonObject.getAsJsonObject("ads1")
                .takeIf { it.has("rate") }
                ?.getAsJsonObject("rate")
            else -> null
        }
            ?.let { Gson().fromJson(it, RateConfigImpl::class.java) }
            ?: RateConfigImpl()
    }
}
