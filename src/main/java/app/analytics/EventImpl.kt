/*
 * A plain event that holds a name and a Bundle and is stamped with wall-clock time when it is
 * built. hasData is true once the bundle has any key.
 */
package app.analytics

import android.os.Bundle
import com.lorrafen.analytics.event.Event
import tracking.AnalyticsTracker

/**
 * Base wrapper for all events.
 */
internal data class EventImpl(
    override val name: String,
    override val data: Bundle,
) : Event {
    override val timestamp: Long = System.currentTimeMillis()

    override fun hasData(): Boolean = data.size() > 0

    override fun dispatch(consumer: AnalyticsTracker) {
        consumer.track(event = this)
    }
}
