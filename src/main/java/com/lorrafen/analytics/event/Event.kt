package com.lorrafen.analytics.event

import android.os.Bundle
import app.analytics.EventImpl
import tracking.AnalyticsTracker

/**
 * An analytics event: a name and its params. Modules build one with [Builder] and hand it to an
 * [AnalyticsTracker] (most often DefaultEventSender, which feeds the app's event pipeline).
 */
interface Event {
    val name: String
    val data: Bundle
    val timestamp: Long

    fun hasData(): Boolean

    fun dispatch(consumer: AnalyticsTracker)

    fun send(sender: AnalyticsTracker) = dispatch(sender)

    /**
     * Collects params, value before key, and builds a plain event from them.
     */
    open class Builder(val name: String) : EventParams {
        val bundle = Bundle()

        override fun putString(value: String?, key: String): Builder = apply { bundle.putString(key, value) }

        fun putInt(value: Int, key: String): Builder = apply { bundle.putInt(key, value) }

        fun putValue(value: Any?, key: String): Builder = putString(value.toString(), key)

        fun addParam(value: Any?, key: String): Builder = putValue(value, key)

        fun build(): Event = EventImpl(name, bundle)
    }
}
