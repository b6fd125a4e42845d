/*
 * Turns a JSON object into an AbAutoDistributorConfig, taking "timeout" when JsonUtils.getLong
 * finds it and 3 otherwise, and copying each member of the "tests" object as a name-to-string
 * pair.
 */
package com.lorrafen.abtest.autodistributor.config

import autodistributor.AbAutoDistributorConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import json.JsonUtils
import java.lang.reflect.Type

class AbAutoDistributorDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        val jsonObject = json.asJsonObject
        val timeout = JsonUtils.getLong("timeout", jsonObject) ?: 3L
        // A missing "tests" member gives null here, and the call on it throws a
        // NullPointerException.
        val tests = jsonObject.getAsJsonObject("tests").entrySet()
            .map { it.key to it.value.asString }
            .toMap()

        return AbAutoDistributorConfig(
            timeout = timeout,
            tests = tests
        )
    }

}
