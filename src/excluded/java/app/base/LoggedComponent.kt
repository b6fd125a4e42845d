/*
 * Holds a logger and an event sink that must be set before use.
 */
package app.base

import analytics.ets.EtsTrackerModule
import app.analytics3.EventSink
import app.logging.LogRedirector

internal abstract class LoggedComponent(
    logger: EtsTrackerModule
) {

    val logger: LogRedirector = logger

    internal lateinit var store: EventSink
}
