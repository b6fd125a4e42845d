package com.lorrafen.config.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import logging.ConfigErrors
import java.lang.reflect.Type

/**
 * deserialize is final, so a subclass cannot replace it: for any input it logs the error and
 * throws IllegalArgumentException.
 */
internal open class ConfigAdapter<T> : JsonDeserializer<T> {

    final override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T {
        return try {
            // No config type is resolved here, so this always ends in the error below
            throw NullPointerException()
        } catch (e: Exception) {
            // You should provide the right one config type deserializer
            ConfigErrors.log(e)
            throw IllegalArgumentException("Wrong config class type provided")
        }
    }
}
