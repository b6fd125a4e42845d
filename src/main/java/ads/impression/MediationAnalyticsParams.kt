/*
 * Adds the configured mediator's network value under the key mediation. initialConfig is read on
 * every call, so reassigning it changes later events.
 */
package ads.impression

import app.event.Event2.EventBuilder
import callbacks.ResultListener
import mediation.MediatorConfig

class MediationAnalyticsParams(var initialConfig: MediatorConfig) : ResultListener {
    override fun onResult(event: EventBuilder) {
        event.addValue(initialConfig.adNetwork.value, "mediation")
    }
}
