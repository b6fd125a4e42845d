package analytics.params

import com.lorrafen.analytics.event.AnalyticsEvent
import com.lorrafen.analytics.event.Event
import com.lorrafen.analytics.event.EventParams

/**
 * Adds a group of params to an event being built. Providers implement one of the forms that their
 * callers use; the builder forms write through the params form.
 */
interface AnalyticsParamsProvider {
    fun provideParams(params: EventParams) {}

    fun addParams(builder: Event.Builder) = provideParams(builder)

    fun fillParams(eventBuilder: AnalyticsEvent.Builder) = addParams(eventBuilder)

    fun sendTo(eventBuilder: AnalyticsEvent.Builder) = addParams(eventBuilder)
}
