/*
 * Reads the "ab_groups" array into AbTestImpl objects through its own Gson instance, which sends
 * each element to AbTestDeserializerV1. It then keys the tests by name in the config's abTests
 * map. Without "ab_groups", the config is returned as AbTestConfigImpl builds it.
 */
package com.lorrafen.abtest.config

import app.config4.AbTestConfigImpl
import app.config4.AbTestImpl
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AbTestConfigDeserializerV1 : JsonDeserializer<Any> {

    @JvmField
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(AbTestImpl::class.java, AbTestDeserializerV1())
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        val jsonObject = json.asJsonObject

        val config = AbTestConfigImpl()
        if (jsonObject.has("ab_groups")) {
            val abGroups = jsonObject.getAsJsonArray("ab_groups")
            val tests = gson.fromJson(abGroups, Array<AbTestImpl>::class.java)
            // When two tests share a name, toMap keeps the later one.
            config.abTests =
                tests.map { abTest -> abTest.name to abTest }
                    .toMap()
        }

        return config
    }

}
