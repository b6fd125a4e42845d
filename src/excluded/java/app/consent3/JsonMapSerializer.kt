/*
 * Turns consent maps into JSON and back with Gson, passing the type from typeToken in both
 * directions.
 */
package app.consent3

import com.google.gson.Gson

/**
 * Сериализатор значений согласия через Gson.
 */
class JsonMapSerializer(
    private val gson: Gson,
    private val typeToken: zn.a_2<Map<Any?, Any?>>
) : tl.e_2.a_2<Map<Any?, Any?>> {
    override fun a(serialized: String): Map<Any?, Any?> = gson.fromJson(serialized, typeToken.type)

    override fun serialize(value: Map<Any?, Any?>): String = gson.toJson(value, typeToken.type)
}
