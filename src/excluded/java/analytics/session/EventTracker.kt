/*
 * Resets the consent controller, then hands the enabled stream to et.i_2 with an OnEnabledChanged
 * callback that uses this tracker's sink, logger and subject.
 */
package analytics.session

import analytics.config.EtsConfigProvider
import ets.EtsController
import ets.EtsStorage
import logging.Logger

class EventTracker(
    config: EtsConfigProvider,
    sink: EventBus,
    consent: EtsController,
    logger: Logger,
) {

    val sink: EventBus = sink
    val consent: EtsStorage = consent
    val logger: Logger = logger
    val subject = ss.d_2()

    init {
        // Any throwable from reset is caught, so the enabled callback is still set up.
        try {
            consent.reset()
        } catch (t: Throwable) {
            this.logger.javaClass
        }
        val onEnabledChanged = OnEnabledChanged(this)
        et.i_2(config.observeEnabled(), { onEnabledChanged(it) }, xs.a_2.d, xs.a_2.c).y()
    }
}
