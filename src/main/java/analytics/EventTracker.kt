package analytics

import com.lorrafen.analytics.event.Event
import tracking.AnalyticsTracker

/** Where the config requests' events go ([tracker]), with the params that all of them carry ([commonParams]). */
interface EventTracker {
    val commonParams: CommonParams
    val tracker: AnalyticsTracker

    fun interface CommonParams {
        fun applyTo(builder: Event.Builder)
    }
}
