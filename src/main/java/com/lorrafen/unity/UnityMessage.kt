package com.lorrafen.unity

import org.json.JSONObject

/**
 * A message to the game: the name of the C# method and its params, sent as a JSON object through
 * UnityMessageSender.
 */
open class UnityMessage(private val methodName: String) {

    private val params = JSONObject()

    /**
     * Strings, numbers, booleans, JSON values, collections and maps are sent as JSON; null as JSON null.
     */
    fun put(key: String, value: Any?): UnityMessage {
        params.put(key, JSONObject.wrap(value) ?: value.toString())
        return this
    }

    fun send() {
        UnityMessageSender.sendMessage(methodName, params.toString())
    }

    /**
     * A string that is no JSON object gives an empty object.
     */
    protected fun String.asJsonObject(): JSONObject =
        try {
            JSONObject(this)
        } catch (e: org.json.JSONException) {
            JSONObject()
        }
}
