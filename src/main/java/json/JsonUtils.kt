package json

import com.google.gson.JsonObject

/**
 * Typed lookups in a JSON object; a missing key or a value of another kind gives null.
 */
object JsonUtils {

    @JvmStatic
    fun getJsonObject(key: String, json: JsonObject): JsonObject? {
        val value = json.get(key) ?: return null
        return if (value.isJsonObject) value.asJsonObject else null
    }

    @JvmStatic
    fun getNumber(key: String, json: JsonObject): Number? {
        val value = json.get(key) ?: return null
        return if (value.isJsonPrimitive && value.asJsonPrimitive.isNumber) value.asNumber else null
    }

    @JvmStatic
    fun getString(key: String, json: JsonObject): String? {
        val value = json.get(key) ?: return null
        return if (value.isJsonPrimitive) value.asString else null
    }

    @JvmStatic
    fun getLong(key: String, json: JsonObject): Long? = getNumber(key, json)?.toLong()
}
