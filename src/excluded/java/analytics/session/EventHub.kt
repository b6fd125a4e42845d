/*
 * Gates EtsEvents on the current config and wires config and consent streams at construction.
 * dispatch reads the config on every call and returns early when it is disabled. Otherwise it lets
 * each ParamFiller fill the event in list order before handing the event to eventSubject. In init,
 * the enabled stream, a consent stream built with EtsEnabledMatcher and a ConsentBatchConverter
 * over ConsentCombiner go into qs.n_2.g. That outcome is passed with an EventHubDispatcher
 * callback, which holds this hub, to et.i_2.
 */
package analytics.session

import analytics.config.EtsConfigProvider
import analytics.config.EtsConfigSource
import app.analytics.params.ParamFiller
import app.consent2.ConsentManager
import ets.EtsController
import ets.EtsEvent
import ets.EtsSender
import logging.Logger

class EventHub(
    config: EtsConfigProvider,
    consentManager: ConsentManager,
    controller: EtsController,
    listeners: List<ParamFiller>,
    logger: Logger,
) : EventBus {

    val config: EtsConfigSource = config
    val consentStore: EtsSender = controller
    val listeners: List<ParamFiller> = listeners
    val logger: Logger = logger

    val pendingSubject = ss.d_2()
    val eventSubject = st.d_2<EtsEvent>()

    // The subject is wrapped so that emissions to it are serialized.
    override val state: st.h_2<Long> = run {
        val subject: st.h_2<Long> = st.d_2()
        // A subject that is already an st.f_2 is kept as it is, so it is never wrapped twice.
        if (subject !is st.f_2<*>) st.f_2(subject) else subject
    }

    init {
        val enabledStream = config.observeEnabled()
        val consents = consentManager.observeConsents()
        val etsConsent = et.b0_2(consents) { EtsEnabledMatcher(it) }
        val combiner = ConsentCombiner(this)
        val combined = qs.n_2.g(enabledStream, etsConsent, ConsentBatchConverter(combiner, 0))
        val dispatcher = EventHubDispatcher(this)
        et.i_2(combined, { dispatcher(it) }, xs.a_2.d, xs.a_2.c).y()
    }

    override fun dispatch(event: EtsEvent) {
        val currentConfig = config.current()
        if (!currentConfig.isEnabled()) {
            logger.javaClass
            return
        }
        listeners.iterator().forEach { it.fill(event) }
        eventSubject.b(event)
    }
}
