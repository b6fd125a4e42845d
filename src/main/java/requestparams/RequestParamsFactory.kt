package requestparams

import analytics.EventTracker
import app.analytics2.ParamProvider
import app.config.ConfigModule
import app.event.Event2
import tracking.AnalyticsTracker
import java.util.logging.Level

/**
 * The analytics of the config requests: each event gets the given params (the connection) and is handed to the
 * app's events. Until the event pipeline (analytics module) is in the build, the events go to the config log.
 */
class RequestParamsFactory(private val params: ParamProvider) : EventTracker {

    override val commonParams = EventTracker.CommonParams { builder ->
        val common = Event2.EventBuilder(builder.name)
        params.onResult(common)
        builder.bundle.putAll(common.bundle)
    }

    override val tracker: AnalyticsTracker = object : AnalyticsTracker {
        override fun track(event: com.lorrafen.analytics.event.Event) {
            ConfigModule.logger.log(Level.INFO, "event ${event.name} ${event.data}")
        }
    }
}
