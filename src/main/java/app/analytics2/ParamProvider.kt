/*
 * Fills analytics event params through one type that holds either device Resources or a set of
 * other ResultListeners. The Resources form writes the screen orientation, and the set form
 * forwards the event to each member in iteration order. Because ParamProvider is itself a
 * ResultListener, providers can be nested.
 */
package app.analytics2

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.content.res.Resources
import app.event.Event2.EventBuilder
import callbacks.ResultListener

/**
 * Only the two public constructors reach this, so value is always Resources or a Set.
 */
class ParamProvider private constructor(private val value: Any) : ResultListener {

    constructor(dimens: Resources) : this(dimens as Any)

    constructor(params: Set<ResultListener>) : this(params as Any)

    override fun onResult(event: EventBuilder) {
        when (value) {
            is Resources -> {
                val orientation = when (value.configuration.orientation) {
                    ORIENTATION_LANDSCAPE -> "land"
                    ORIENTATION_PORTRAIT -> "port"
                    else -> "undef"
                }
                event.addValue(orientation, "orientation")
            }

            else -> {
                // Safe to reach only through the Set constructor; the element type is unchecked at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                (value as Set<ResultListener>).forEach { it.onResult(event) }
            }
        }
    }

    /** Adds the params to [event] (as [onResult] does). */
    fun augment(event: EventBuilder) = onResult(event)
}
