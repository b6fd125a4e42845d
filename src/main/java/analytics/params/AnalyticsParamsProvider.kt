package analytics.params

import com.lorrafen.analytics.event.Event
import com.lorrafen.analytics.event.EventParams

/**
 * Adds a group of params to an event being built. Providers implement one of the two forms; the
 * builder form writes through the params form.
 */
interface AnalyticsParamsProvider {
    fun provideParams(params: EventParams) {}

    fun addParams(builder: Event.Builder) = provideParams(builder)
}
