package com.lorrafen.analytics.event

/**
 * The params of an event being built, into which a params provider writes (value before key).
 */
interface EventParams {
    fun putString(value: String?, key: String): EventParams
}
