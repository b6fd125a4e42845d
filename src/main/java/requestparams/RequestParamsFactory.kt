package requestparams

import analytics.EventTracker
import app.analytics2.ParamProvider
import app.event.Event2
import tracking.AnalyticsTracker
import tracking.DefaultEventSender

/**
 * The analytics of the config requests: each event gets the given params (the connection) and is handed to the
 * app's events (DefaultEventSender).
 */
class RequestParamsFactory(private val params: ParamProvider) : EventTracker {

    override val commonParams = EventTracker.CommonParams { builder ->
        val common = Event2.EventBuilder(builder.name)
        params.onResult(common)
        builder.bundle.putAll(common.bundle)
    }

    override val tracker: AnalyticsTracker = DefaultEventSender
}
