/*
 * Wires session states and config updates into one chain at construction. Session states come
 * through SessionBoundMapper, with IsConnectedState, which accepts only code 101, as the predicate
 * and LogStateEvent as the callback. Config values get LogConfigEvent. Both branches then go into
 * qs.n_2.s before reaching et.i_2.
 */
package analytics.session

import analytics.config.EtsConfigProvider
import analytics.config.EtsConfigSource
import ets.EtsController
import ets.EtsSource
import logging.Logger
import session.SessionSource
import tracking.SessionTracker

class TrackingCoordinator(
    config: EtsConfigProvider,
    sessionSource: SessionSource,
    store: EtsController,
    sessions: androidx.activity.r_2,
    logger: Logger,
) {

    val config: EtsConfigSource = config
    val store: EtsSource = store
    val sessions: SessionTracker = sessions
    val logger: Logger = logger

    init {
        val sessionStream = sessionSource.observeSessions()
        val stateStream = sessionStream.m { SessionBoundMapper(it) }
        val connectedStates = et.n_2(stateStream) { IsConnectedState(it) }
        val logStateEvent = LogStateEvent(this)
        val loggedStates = et.i_2(connectedStates, { logStateEvent(it) }, xs.a_2.d, xs.a_2.c)
        val configStream = config.observeConfig()
        val logConfigEvent = LogConfigEvent(this)
        val combined = qs.n_2.s(
            loggedStates,
            et.i_2(configStream, { logConfigEvent(it) }, xs.a_2.d, xs.a_2.c)
        )
        // The callback holds this coordinator, whose fields are declared above init and so are
        // already set when the callback is built.
        et.i_2(combined, com.adjust.sdk.e_2(this, 22), xs.a_2.d, xs.a_2.c).y()
    }
}
