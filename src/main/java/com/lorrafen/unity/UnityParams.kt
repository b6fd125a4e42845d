package com.lorrafen.unity

import org.json.JSONException
import org.json.JSONObject

/**
 * Params that the game passes to a plugin call as a JSON object string.
 */
class UnityParams private constructor(private val json: JSONObject) {

    fun has(key: String): Boolean = json.has(key)

    fun getBoolean(key: String): Boolean = json.getBoolean(key)

    fun getInt(key: String): Int = json.getInt(key)

    fun getString(key: String): String = json.getString(key)

    fun getStringArray(key: String): List<String> =
        json.getJSONArray(key).let { array -> List(array.length()) { array.getString(it) } }

    companion object {

        /**
         * Throws IllegalArgumentException with errorMessage when params is not a JSON object.
         */
        @JvmStatic
        fun parse(params: String, errorMessage: String): UnityParams =
            try {
                UnityParams(JSONObject(params))
            } catch (e: JSONException) {
                throw IllegalArgumentException(errorMessage, e)
            }
    }
}
