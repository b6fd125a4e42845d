package app.consent2

import analytics.params.AnalyticsParamsProvider
import app.event.Event2
import callbacks.ResultListener
import com.lorrafen.analytics.event.Event
import com.lorrafen.analytics.event.EventParams

/**
 * The consent params of the consent reporters ([listener], written into an Event2 builder) on the
 * events of the event API: the game's events with consent params, and the ePrivacy events.
 */
class ConsentParams(private val listener: ResultListener) : AnalyticsParamsProvider {

    private fun params() = Event2.EventBuilder("").also { listener.onResult(it) }.bundle

    override fun provideParams(params: EventParams) {
        val bundle = params()
        bundle.keySet().forEach { params.putString(bundle.get(it)?.toString(), it) }
    }

    override fun addParams(builder: Event.Builder) {
        builder.bundle.putAll(params())
    }

    fun addConsentParams(event: Event.Builder) = addParams(event)
}
